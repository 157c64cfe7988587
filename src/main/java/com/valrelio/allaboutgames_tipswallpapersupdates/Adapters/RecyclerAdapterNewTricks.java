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
import com.valrelio.allaboutgames_tipswallpapersupdates.Entities.NewTricks;
import com.valrelio.allaboutgames_tipswallpapersupdates.R;

import java.util.ArrayList;

/**
 * The home screen's new tricks row: image, name and game.
 */
public class RecyclerAdapterNewTricks extends RecyclerView.Adapter<RecyclerAdapterNewTricks.ViewHolder> {
    Context mContext;
    ArrayList<NewTricks> newTricksArrayList;

    public RecyclerAdapterNewTricks(Context mContext, ArrayList<NewTricks> newTricksArrayList) {
        this.mContext = mContext;
        this.newTricksArrayList = newTricksArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewTricks newTricks = newTricksArrayList.get(position);
        holder.textViewName.setText(newTricks.getName());
        holder.textViewGame.setText(newTricks.getGameName());
        Glide.with(mContext).load(newTricks.getImage()).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return newTricksArrayList.size();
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
