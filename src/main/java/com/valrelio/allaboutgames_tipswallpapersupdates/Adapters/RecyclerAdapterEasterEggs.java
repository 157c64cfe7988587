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
 * The home screen's easter eggs row: image, name and game.
 */
public class RecyclerAdapterEasterEggs extends RecyclerView.Adapter<RecyclerAdapterEasterEggs.ViewHolder> {
    Context mContext;
    ArrayList<EasterEggs> easterEggsArrayList;

    public RecyclerAdapterEasterEggs(Context mContext, ArrayList<EasterEggs> easterEggsArrayList) {
        this.mContext = mContext;
        this.easterEggsArrayList = easterEggsArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EasterEggs easterEggs = easterEggsArrayList.get(position);
        holder.textViewName.setText(easterEggs.getName());
        holder.textViewGame.setText(easterEggs.getGameName());
        Glide.with(mContext).load(easterEggs.getThumb()).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return easterEggsArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textViewName, textViewGame;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageRow);
            textViewName = itemView.findViewById(R.id.textRowTitle);
            textViewGame = itemView.findViewById(R.id.textRowSubtitle);
        }
    }
}
