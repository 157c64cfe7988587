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
import com.valrelio.allaboutgames_tipswallpapersupdates.Entities.AllGames;
import com.valrelio.allaboutgames_tipswallpapersupdates.GameDetailsActivity;
import com.valrelio.allaboutgames_tipswallpapersupdates.R;

import java.util.ArrayList;

/**
 * The all games list with each game's count of tricks; a tap opens that game's tricks.
 */
public class RecyclerAdapterAllGames extends RecyclerView.Adapter<RecyclerAdapterAllGames.ViewHolder> {
    Context mContext;
    ArrayList<AllGames> allGamesArrayList;

    public RecyclerAdapterAllGames(Context mContext, ArrayList<AllGames> allGamesArrayList) {
        this.mContext = mContext;
        this.allGamesArrayList = allGamesArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AllGames allGames = allGamesArrayList.get(position);
        holder.textViewName.setText(allGames.getName());
        holder.textViewCount.setText(allGames.getCount() + " Tricks");
        Glide.with(mContext).load(allGames.getThumbnail()).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GameDetailsActivity.class);
                intent.putExtra("game_name", allGames.getName());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return allGamesArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textViewName, textViewCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageRow);
            textViewName = itemView.findViewById(R.id.textRowTitle);
            textViewCount = itemView.findViewById(R.id.textRowSubtitle);
        }
    }
}
