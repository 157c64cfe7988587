/*
 * Base adapter for the app's lists. Each subclass passes in a list and a row layout. This class
 * inflates that layout for each row and takes the item count from the list. Subclasses bind each
 * row through show, and through opensGame where a tap opens a game. The holder looks up every
 * possible row view once, so each subclass uses only the views its own layout has.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valrelio.allaboutgames_tipswallpapersupdates.GameDetailsActivity;
import com.valrelio.allaboutgames_tipswallpapersupdates.R;

import java.util.ArrayList;

/**
 * What the app's lists share: a row layout (row_card, row_list or row_wallpaper) for each item of
 * the list, and a holder with the row's views.
 */
public abstract class RowAdapter<T> extends RecyclerView.Adapter<RowAdapter.ViewHolder> {
    /**
     * Used both for the Glide loads and for starting the activities that rows open.
     */
    Context mContext;
    /**
     * Kept by reference rather than copied, so the caller can change it and then notify the
     * adapter.
     */
    ArrayList<T> list;
    private final int rowLayout;

    RowAdapter(Context mContext, ArrayList<T> list, int rowLayout) {
        this.mContext = mContext;
        this.list = list;
        this.rowLayout = rowLayout;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the layout's own size parameters apply.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** Loads the row's image and shows its texts; time is for row_list only. */
    void show(ViewHolder holder, String image, String title, String subtitle, String time) {
        Glide.with(mContext).load(image).into(holder.imageView);
        holder.textViewTitle.setText(title);
        holder.textViewSubtitle.setText(subtitle);
        if (time != null) holder.textViewTime.setText(time);
    }

    /** A tap on the row opens GameDetailsActivity with that game's tricks. */
    void opensGame(ViewHolder holder, String game) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GameDetailsActivity.class);
                intent.putExtra("game_name", game);
                mContext.startActivity(intent);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textViewTitle, textViewSubtitle, textViewTime;
        CheckBox checkBoxFavorite;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // findViewById gives null for an id the inflated layout lacks, so the field stays
            // null; for this reason show sets the time view only when a time is given.
            imageView = itemView.findViewById(R.id.imageRow);
            textViewTitle = itemView.findViewById(R.id.textRowTitle);
            textViewSubtitle = itemView.findViewById(R.id.textRowSubtitle);
            textViewTime = itemView.findViewById(R.id.textRowTime);
            checkBoxFavorite = itemView.findViewById(R.id.checkBoxFavorite);
        }
    }
}
