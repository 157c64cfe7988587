/*
 * Binds each article row with its image, title, description and time. It also gives the row a
 * click listener that hands the article's url to the system as a view intent.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates.Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.valrelio.allaboutgames_tipswallpapersupdates.Entities.NewsArticles;
import com.valrelio.allaboutgames_tipswallpapersupdates.R;

import java.util.ArrayList;

/**
 * The news list: image, title, description and time; a tap opens the article's url.
 */
public class RecyclerAdapterNews extends RowAdapter<NewsArticles> {

    public RecyclerAdapterNews(Context mContext, ArrayList<NewsArticles> newsArticlesList) {
        super(mContext, newsArticlesList, R.layout.row_list);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewsArticles newsArticles = list.get(position);
        show(holder, newsArticles.getImage(), newsArticles.getTitle(), newsArticles.getDescription(), newsArticles.getTime());
        // A new listener is set on every bind, so a recycled row opens the article it shows now,
        // not the one it held before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uri.parse does not check the string; the url's scheme decides which app the
                // system picks to open it.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(newsArticles.getUrl())));
            }
        });
    }
}
