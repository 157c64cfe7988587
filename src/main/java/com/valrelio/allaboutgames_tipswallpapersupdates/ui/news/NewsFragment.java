/*
 * Shows a vertical, pull-to-refresh list of news articles read from the "News" node of the
 * Firebase Realtime Database, with a banner ad in the layout. onCreateView wires the views and
 * calls initNews, and each pull-to-refresh calls initNews again. initNews empties the current list
 * through clearList, fills a fresh list from a single-value read, and binds a new
 * RecyclerAdapterNews to it.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates.ui.news;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valrelio.allaboutgames_tipswallpapersupdates.Adapters.RecyclerAdapterNews;
import com.valrelio.allaboutgames_tipswallpapersupdates.Entities.NewsArticles;
import com.valrelio.allaboutgames_tipswallpapersupdates.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class NewsFragment extends Fragment {

    RecyclerView recyclerViewNews;
    /**
     * Replaced by a new, empty list by clearList at the start of every load.
     */
    ArrayList<NewsArticles> newsArticlesList;
    RecyclerAdapterNews recyclerAdapterNews;
    DatabaseReference databaseReference;
    LinearLayoutManager linearLayoutManager;
    SwipeRefreshLayout pullToRefresh;
    Context mContext;
    AdView mAdView;
    ShimmerFrameLayout shimmer3;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Kept so the adapter built later inside the database callback has a context.
        mContext = getContext();

        View view = inflater.inflate(R.layout.fragment_news, container, false);

        //ADS
        mAdView = view.findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //END

        shimmer3 = view.findViewById(R.id.shimmer3);
        pullToRefresh=view.findViewById(R.id.pullToRefresh);
        recyclerViewNews = view.findViewById(R.id.recyclerViewNews);
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerViewNews.setLayoutManager(linearLayoutManager);
        recyclerViewNews.setHasFixedSize(true);

        // Root reference; initNews reads its "News" child.
        databaseReference = FirebaseDatabase.getInstance().getReference();

        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initNews();
                // The spinner is stopped as soon as the read is started, not when its data
                // arrives, because the read is asynchronous.
                pullToRefresh.setRefreshing(false);
            }
        });

        initNews();

        return view;
    }

    private void initNews(){

        clearList();

        // Each load fills the list made for it, even when a newer load has started since.
        final ArrayList<NewsArticles> list = newsArticlesList;
        // Children arrive in ascending "counter" order, and the loop keeps that order in the list,
        // e.g. counters 3, 1, 2 are listed as 1, 2, 3.
        databaseReference.child("News").orderByChild("counter").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                for(DataSnapshot ds: dataSnapshot.getChildren()){
                    // Only entries with more than four children are kept, e.g. one with five keys
                    // passes and one with four is skipped. The count does not check which keys
                    // exist, so each of the five keys read below must be present and non-null for
                    // toString to succeed.
                    if(ds.getChildrenCount() > 4) {
                        NewsArticles newsArticles = new NewsArticles();
                        newsArticles.setImage(ds.child("image").getValue().toString());
                        newsArticles.setTitle(ds.child("title").getValue().toString());
                        newsArticles.setDescription(ds.child("description").getValue().toString());
                        newsArticles.setTime(ds.child("time").getValue().toString());
                        newsArticles.setUrl(ds.child("url").getValue().toString());
                        list.add(newsArticles);
                    }
                }

                // A new adapter is made for each load rather than reusing the earlier one.
                recyclerAdapterNews = new RecyclerAdapterNews(mContext, list);
                recyclerViewNews.setAdapter(recyclerAdapterNews);
                recyclerAdapterNews.notifyDataSetChanged();
                // The placeholder is hidden when data arrives or the read is cancelled.
                shimmer3.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                shimmer3.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Clears the old list in place first, so the adapter still bound to it redraws as empty, then
     * swaps in a new list for the next load. On the first call both are null, and only the new
     * list is made.
     */
    private void clearList(){
        //CLEAR ARRAYLIST
        if(newsArticlesList != null){
            newsArticlesList.clear();
            if(recyclerAdapterNews != null){
                recyclerAdapterNews.notifyDataSetChanged();
            }
        }
        newsArticlesList = new ArrayList<>();
    }
}
