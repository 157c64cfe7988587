/*
 * Binds each easter egg card with its thumbnail as the image, its name as the title and its game
 * name as the subtitle; no click listener is set.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates.Adapters;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valrelio.allaboutgames_tipswallpapersupdates.Entities.EasterEggs;
import com.valrelio.allaboutgames_tipswallpapersupdates.R;

import java.util.ArrayList;

/**
 * The home screen's easter eggs row: image, name and game.
 */
public class RecyclerAdapterEasterEggs extends RowAdapter<EasterEggs> {

    public RecyclerAdapterEasterEggs(Context mContext, ArrayList<EasterEggs> easterEggsArrayList) {
        super(mContext, easterEggsArrayList, R.layout.row_card);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EasterEggs easterEggs = list.get(position);
        // The null time makes show skip the time view, because this adapter uses row_card.
        show(holder, easterEggs.getThumb(), easterEggs.getName(), easterEggs.getGameName(), null);
    }
}
