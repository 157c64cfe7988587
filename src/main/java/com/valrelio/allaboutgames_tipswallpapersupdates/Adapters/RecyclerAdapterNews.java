package com.valrelio.allaboutgames_tipswallpapersupdates.Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valrelio.allaboutgames_tipswallpapersupdates.Entities.NewsArticles;
import com.valrelio.allaboutgames_tipswallpapersupdates.R;

import java.util.ArrayList;

/**
 * The news list: image, title, description and time; a tap opens the article's url.
 */
public class RecyclerAdapterNews extends RecyclerView.Adapter<RecyclerAdapterNews.ViewHolder> {
    Context mContext;
    ArrayList<NewsArticles> newsArticlesList;

    public RecyclerAdapterNews(Context mContext, ArrayList<NewsArticles> newsArticlesList) {
        this.mContext = mContext;
        this.newsArticlesList = newsArticlesList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewsArticles newsArticles = newsArticlesList.get(position);
        holder.textViewTitle.setText(newsArticles.getTitle());
        holder.textViewDescription.setText(newsArticles.getDescription());
        holder.textViewTime.setText(newsArticles.getTime());
        Glide.with(mContext).load(newsArticles.getImage()).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(newsArticles.getUrl())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return newsArticlesList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textViewTitle, textViewDescription, textViewTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageRow);
            textViewTitle = itemView.findViewById(R.id.textRowTitle);
            textViewDescription = itemView.findViewById(R.id.textRowSubtitle);
            textViewTime = itemView.findViewById(R.id.textRowTime);
        }
    }
}
