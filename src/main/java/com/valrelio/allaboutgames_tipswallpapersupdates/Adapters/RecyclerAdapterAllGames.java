/*
 * Binds each game row with its thumbnail, its name and a subtitle built from the count, and makes
 * a tap on the row open that game's details by name.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates.Adapters;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valrelio.allaboutgames_tipswallpapersupdates.Entities.AllGames;
import com.valrelio.allaboutgames_tipswallpapersupdates.R;

import java.util.ArrayList;

/**
 * The all games list with each game's count of tricks; a tap opens that game's tricks.
 */
public class RecyclerAdapterAllGames extends RowAdapter<AllGames> {

    public RecyclerAdapterAllGames(Context mContext, ArrayList<AllGames> allGamesArrayList) {
        super(mContext, allGamesArrayList, R.layout.row_list);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AllGames allGames = list.get(position);
        // The count is a string, so it is joined as it is: a count of 12 reads "12 Tricks".
        show(holder, allGames.getThumbnail(), allGames.getName(), allGames.getCount() + " Tricks", null);
        opensGame(holder, allGames.getName());
    }
}
