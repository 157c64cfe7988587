/*
 * Binds each trending game card with its image and name, leaves the subtitle empty, and makes a
 * tap open that game's details by name.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates.Adapters;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valrelio.allaboutgames_tipswallpapersupdates.Entities.TrendingGames;
import com.valrelio.allaboutgames_tipswallpapersupdates.R;

import java.util.ArrayList;

/**
 * The trending games row; a tap opens that game's tricks.
 */
public class RecyclerAdapterTrendingGames extends RowAdapter<TrendingGames> {

    public RecyclerAdapterTrendingGames(Context mContext, ArrayList<TrendingGames> trendingGamesArrayList) {
        super(mContext, trendingGamesArrayList, R.layout.row_card);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TrendingGames trendingGames = list.get(position);
        // A null subtitle makes the TextView show nothing, and a null time skips the time view.
        show(holder, trendingGames.getImage(), trendingGames.getName(), null, null);
        opensGame(holder, trendingGames.getName());
    }
}
