/*
 * Fills each wallpaper tile with its image through Glide. A tap reports the tile's position to the
 * caller's listener, then hands the complete list and that position to WallpaperDisplay, so the
 * display can page through every wallpaper starting from the tapped one.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.valrelio.allaboutgames_tipswallpapersupdates.Entities.Wallpapers;
import com.valrelio.allaboutgames_tipswallpapersupdates.Interfaces.IRecyclerViewClickListener;
import com.valrelio.allaboutgames_tipswallpapersupdates.R;
import com.valrelio.allaboutgames_tipswallpapersupdates.WallpaperDisplay;

import java.util.ArrayList;

/**
 * The wallpaper grid. A tile tap calls the listener it was given, then opens WallpaperDisplay on
 * the whole list at that tile.
 */
public class GalleryImageAdapter extends RowAdapter<Wallpapers> {
    /**
     * Called directly on every tap before the display opens, so it must not be null.
     */
    IRecyclerViewClickListener clickListener;

    public GalleryImageAdapter(Context context, ArrayList<Wallpapers> wallpapersArrayList, IRecyclerViewClickListener clickListener) {
        super(context, wallpapersArrayList, R.layout.row_wallpaper);
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(mContext).load(list.get(position).getImgUrl()).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time, so a row
                // that has moved since binding still reports where it is now.
                int tile = holder.getAdapterPosition();
                clickListener.onClick(v, tile);
                Intent intent = new Intent(mContext, WallpaperDisplay.class);
                intent.putExtra("WallpaperArray", list);
                intent.putExtra("currentPosition", tile);
                mContext.startActivity(intent);
            }
        });
    }
}
