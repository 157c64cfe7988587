package com.valrelio.allaboutgames_tipswallpapersupdates.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.valrelio.allaboutgames_tipswallpapersupdates.Entities.Tricks;
import com.valrelio.allaboutgames_tipswallpapersupdates.R;

import java.util.ArrayList;

/**
 * The tricks in game details. Each row's toggle marks the trick as a favorite: its key is set to
 * 1 or 0 in SharedPreferences "favPrefs", where the More tab's favorites button reads it.
 */
public class RecyclerAdapterListOfTricksGameDetails extends RowAdapter<Tricks> {

    public RecyclerAdapterListOfTricksGameDetails(Context mContext, ArrayList<Tricks> tricksArrayList) {
        super(mContext, tricksArrayList, R.layout.row_list);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Tricks tricks = list.get(position);
        show(holder, tricks.getTrickThumb(), tricks.getTrickTitle(), tricks.getTrickGame(), tricks.getTrickTime());
        SharedPreferences favPrefs = mContext.getSharedPreferences("favPrefs", Context.MODE_PRIVATE);
        // The listener is removed first, so showing the stored state writes nothing.
        holder.checkBoxFavorite.setOnCheckedChangeListener(null);
        holder.checkBoxFavorite.setChecked(favPrefs.getInt(tricks.getTrickKey(), 0) == 1);
        holder.checkBoxFavorite.setVisibility(View.VISIBLE);
        holder.checkBoxFavorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                favPrefs.edit().putInt(tricks.getTrickKey(), isChecked ? 1 : 0).apply();
            }
        });
    }
}
