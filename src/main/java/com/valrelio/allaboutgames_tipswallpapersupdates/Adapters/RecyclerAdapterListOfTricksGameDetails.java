package com.valrelio.allaboutgames_tipswallpapersupdates.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valrelio.allaboutgames_tipswallpapersupdates.Entities.Tricks;
import com.valrelio.allaboutgames_tipswallpapersupdates.R;

import java.util.ArrayList;

/**
 * The tricks in game details. Each row's toggle marks the trick as a favorite: its key is set to
 * 1 or 0 in SharedPreferences "favPrefs", where the More tab's favorites button reads it.
 */
public class RecyclerAdapterListOfTricksGameDetails extends RecyclerView.Adapter<RecyclerAdapterListOfTricksGameDetails.ViewHolder> {
    Context mContext;
    ArrayList<Tricks> tricksArrayList;

    public RecyclerAdapterListOfTricksGameDetails(Context mContext, ArrayList<Tricks> tricksArrayList) {
        this.mContext = mContext;
        this.tricksArrayList = tricksArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Tricks tricks = tricksArrayList.get(position);
        holder.textViewTitle.setText(tricks.getTrickTitle());
        holder.textViewGame.setText(tricks.getTrickGame());
        holder.textViewTime.setText(tricks.getTrickTime());
        Glide.with(mContext).load(tricks.getTrickThumb()).into(holder.imageView);
        SharedPreferences favPrefs = mContext.getSharedPreferences("favPrefs", Context.MODE_PRIVATE);
        // The listener is removed first, so showing the stored state writes nothing.
        holder.checkBoxFavorite.setOnCheckedChangeListener(null);
        holder.checkBoxFavorite.setChecked(favPrefs.getInt(tricks.getTrickKey(), 0) == 1);
        holder.checkBoxFavorite.setVisibility(View.VISIBLE);
        holder.checkBoxFavorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                favPrefs.edit().putInt(tricks.getTrickKey(), isChecked ? 1 : 0).apply();
            }
        });
    }

    @Override
    public int getItemCount() {
        return tricksArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textViewTitle, textViewGame, textViewTime;
        CheckBox checkBoxFavorite;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageRow);
            textViewTitle = itemView.findViewById(R.id.textRowTitle);
            textViewGame = itemView.findViewById(R.id.textRowSubtitle);
            textViewTime = itemView.findViewById(R.id.textRowTime);
            checkBoxFavorite = itemView.findViewById(R.id.checkBoxFavorite);
        }
    }
}
