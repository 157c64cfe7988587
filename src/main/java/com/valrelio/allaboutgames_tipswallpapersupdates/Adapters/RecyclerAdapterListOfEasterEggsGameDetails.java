/*
 * Binds each easter egg to a row_list row and fills the time field as well; no click listener is
 * attached.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates.Adapters;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valrelio.allaboutgames_tipswallpapersupdates.Entities.EasterEggs;
import com.valrelio.allaboutgames_tipswallpapersupdates.R;

import java.util.ArrayList;

/**
 * The easter eggs in game details: image, name, game and time.
 */
public class RecyclerAdapterListOfEasterEggsGameDetails extends RowAdapter<EasterEggs> {

    public RecyclerAdapterListOfEasterEggsGameDetails(Context mContext, ArrayList<EasterEggs> easterEggsArrayList) {
        super(mContext, easterEggsArrayList, R.layout.row_list);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EasterEggs easterEggs = list.get(position);
        // The time string goes to the row's time view unchanged, so its format is whatever the
        // entity holds.
        show(holder, easterEggs.getThumb(), easterEggs.getName(), easterEggs.getGameName(), easterEggs.getTime());
    }
}
