package com.valrelio.allaboutgames_tipswallpapersupdates.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valrelio.allaboutgames_tipswallpapersupdates.Entities.TrendingGames;
import com.valrelio.allaboutgames_tipswallpapersupdates.GameDetailsActivity;
import com.valrelio.allaboutgames_tipswallpapersupdates.R;

import java.util.ArrayList;

/**
 * The trending games row; a tap opens that game's tricks.
 */
public class RecyclerAdapterTrendingGames extends RecyclerView.Adapter<RecyclerAdapterTrendingGames.ViewHolder> {
    Context mContext;
    ArrayList<TrendingGames> trendingGamesArrayList;

    public RecyclerAdapterTrendingGames(Context mContext, ArrayList<TrendingGames> trendingGamesArrayList) {
        this.mContext = mContext;
        this.trendingGamesArrayList = trendingGamesArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TrendingGames trendingGames = trendingGamesArrayList.get(position);
        holder.textViewName.setText(trendingGames.getName());
        Glide.with(mContext).load(trendingGames.getImage()).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GameDetailsActivity.class);
                intent.putExtra("game_name", trendingGames.getName());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return trendingGamesArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textViewName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageRow);
            textViewName = itemView.findViewById(R.id.textRowTitle);
        }
    }
}
