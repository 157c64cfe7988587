/*
 * Binds each new trick card with its image, name and game name; it passes null for the time, which
 * show skips.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates.Adapters;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valrelio.allaboutgames_tipswallpapersupdates.Entities.NewTricks;
import com.valrelio.allaboutgames_tipswallpapersupdates.R;

import java.util.ArrayList;

/**
 * The home screen's new tricks row: image, name and game.
 */
public class RecyclerAdapterNewTricks extends RowAdapter<NewTricks> {

    public RecyclerAdapterNewTricks(Context mContext, ArrayList<NewTricks> newTricksArrayList) {
        super(mContext, newTricksArrayList, R.layout.row_card);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewTricks newTricks = list.get(position);
        // No tap handler is set here, unlike the trending and all games rows, which open game
        // details.
        show(holder, newTricks.getImage(), newTricks.getName(), newTricks.getGameName(), null);
    }
}
