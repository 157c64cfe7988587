/*
 * Callback that receives a clicked view together with its position index.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates.Interfaces;

import android.view.View;

public interface IRecyclerViewClickListener {
    void onClick(View view, int position);
}
