package com.valrelio.allaboutgames_tipswallpapersupdates.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valrelio.allaboutgames_tipswallpapersupdates.Entities.EasterEggs;
import com.valrelio.allaboutgames_tipswallpapersupdates.R;

import java.util.ArrayList;

/**
 * The easter eggs in game details: image, name, game and time.
 */
public class RecyclerAdapterListOfEasterEggsGameDetails extends RecyclerView.Adapter<RecyclerAdapterListOfEasterEggsGameDetails.ViewHolder> {
    Context mContext;
    ArrayList<EasterEggs> easterEggsArrayList;

    public RecyclerAdapterListOfEasterEggsGameDetails(Context mContext, ArrayList<EasterEggs> easterEggsArrayList) {
        this.mContext = mContext;
        this.easterEggsArrayList = easterEggsArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EasterEggs easterEggs = easterEggsArrayList.get(position);
        holder.textViewTitle.setText(easterEggs.getName());
        holder.textViewGame.setText(easterEggs.getGameName());
        holder.textViewTime.setText(easterEggs.getTime());
        Glide.with(mContext).load(easterEggs.getThumb()).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return easterEggsArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textViewTitle, textViewGame, textViewTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageRow);
            textViewTitle = itemView.findViewById(R.id.textRowTitle);
            textViewGame = itemView.findViewById(R.id.textRowSubtitle);
            textViewTime = itemView.findViewById(R.id.textRowTime);
        }
    }
}
