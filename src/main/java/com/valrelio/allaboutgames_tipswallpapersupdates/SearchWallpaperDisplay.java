/*
 * Shows the wallpapers stored under one search key in a three-column grid, or a not-found message
 * when the key is not among the keys passed in. onCreate reads the key and the list of known keys
 * from the launching intent. It bumps a per-key counter under SearchKeys in the Firebase Realtime
 * Database, and for a known key it reads Wallpapers/<key> once, ordered by timestamp. That read
 * fills wallpapersArrayList, which clearList must have created first, then reverses it so the
 * newest comes first and hands it to the grid adapter. The click listener given to the adapter
 * shows the interstitial ad if one has loaded.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valrelio.allaboutgames_tipswallpapersupdates.Adapters.GalleryImageAdapter;
import com.valrelio.allaboutgames_tipswallpapersupdates.Entities.Wallpapers;
import com.valrelio.allaboutgames_tipswallpapersupdates.Interfaces.IRecyclerViewClickListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;

public class SearchWallpaperDisplay extends AppCompatActivity{
    RecyclerView recyclerView;
    ArrayList<Wallpapers> wallpapersArrayList;
    RecyclerView.LayoutManager layoutManager;
    GalleryImageAdapter galleryImageAdapter;
    /**
     * databaseReference is the database root used for the wallpaper read; db points at the
     * SearchKeys node and is reused inside its own listener to write the new count.
     */
    DatabaseReference databaseReference,db;
    Context context;
    ShimmerFrameLayout shimmer4;
    private InterstitialAd mInterstitialAd;
    ArrayList<String> searchArrayList;
    String searchKey;
    TextView textViewSearchKeyInstruction,textViewTitleSearchWall;
    Button backButtonSearchWall;
    /**
     * Holds the stored count for the current key, or 0 when the key has no entry yet.
     */
    int searchCount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView so the inflated views take the dark or light
        // style; the flag comes from the myPrefs preferences and defaults to light.
        if(getApplicationContext().getSharedPreferences("myPrefs", MODE_PRIVATE).getBoolean("isDarkThemeDefault", false)){
            setTheme(R.style.DarkTheme);
        }else{
            setTheme(R.style.AppTheme);
        }
        setContentView(R.layout.activity_search_wallpaper_display);
        context = this;
        // One interstitial is requested up front so it can be ready by the time a grid item is
        // tapped.
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // After each shown ad is closed, a fresh one is requested so a later tap has an ad to
        // show.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        backButtonSearchWall = findViewById(R.id.backButtonSearchWall);
        textViewTitleSearchWall = findViewById(R.id.textViewTitleSearchWall);
        shimmer4 = findViewById(R.id.shimmer4);
        textViewSearchKeyInstruction = findViewById(R.id.textViewSearchKeyInstruction);
        backButtonSearchWall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The caller must supply both extras; they are used below without a null check.
        searchArrayList = getIntent().getStringArrayListExtra("SearchArrayList");
        searchKey = getIntent().getStringExtra("SearchKey");
        db = FirebaseDatabase.getInstance().getReference().child("SearchKeys");
        // Counts are kept under the upper-cased key, so "pubg" and "PUBG" share one counter; the
        // read is one-shot, taking the current value once and writing the next one.
        db.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                searchCount=0;
                if (snapshot.child(searchKey.toUpperCase()).exists()){
                    // Example: a stored Count of 4 parses to 4 and 5 is written back.
                    searchCount=Integer.parseInt(snapshot.child(searchKey.toUpperCase()).child("Count").getValue().toString());
                    db.child(searchKey.toUpperCase()).child("Count").setValue(searchCount+1);
                }else if(!snapshot.child(searchKey.toUpperCase()).exists()){
                    db.child(searchKey.toUpperCase()).child("Count").setValue(1);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        // Matching is exact and case-sensitive against the supplied list, unlike the upper-cased
        // counter key; the counter is updated whether or not the key matches.
        if (searchArrayList.contains(searchKey)) {
            textViewTitleSearchWall.setText(searchKey);
            recyclerView = findViewById(R.id.recyclerViewSearchWalls);
            // The grid has three columns; fixed size tells RecyclerView that item changes won't
            // resize the view itself.
            layoutManager = new GridLayoutManager(context, 3);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
            IRecyclerViewClickListener iRecyclerViewClickListener = new IRecyclerViewClickListener() {
                @Override
                public void onClick(View view, int position) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }else{
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }
                }
            };

            // clearList must run before the read, since it creates the list that the callback
            // appends to.
            clearList();
            databaseReference = FirebaseDatabase.getInstance().getReference();
            // Children arrive in ascending timestamp order, so after the loop the oldest wallpaper
            // is first.
            databaseReference.child("Wallpapers").child(searchKey).orderByChild("timestamp").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                        Wallpapers wallpapers = new Wallpapers();
                        // Each child needs url and timestamp fields, and timestamp is parsed as an
                        // int.
                        wallpapers.setImgUrl(postSnapshot.child("url").getValue().toString());
                        wallpapers.setTimestamp(Integer.parseInt(postSnapshot.child("timestamp").getValue().toString()));
                        wallpapersArrayList.add(wallpapers);
                    }
                    // Reversing puts the newest first: timestamps 10, 20, 30 are shown as 30, 20,
                    // 10.
                    Collections.reverse(wallpapersArrayList);
                    // A new adapter is made for each read and bound to the same list instance.
                    galleryImageAdapter = new GalleryImageAdapter(context, wallpapersArrayList, iRecyclerViewClickListener);
                    recyclerView.setAdapter(galleryImageAdapter);
                    galleryImageAdapter.notifyDataSetChanged();
                    // The shimmer placeholder stays until the grid has its data or the read is
                    // cancelled.
                    shimmer4.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    // On cancel the shimmer is hidden, but the grid stays hidden, so the screen is
                    // left blank.
                    shimmer4.setVisibility(View.GONE);
                }
            });
        } else {
            // Unknown key: no wallpaper read is made, and the instruction text tells the user the
            // search was noted.
            shimmer4.setVisibility(View.GONE);
            textViewTitleSearchWall.setText("Not Found!");
            textViewSearchKeyInstruction.setVisibility(View.VISIBLE);
            textViewSearchKeyInstruction.setText("No Wallpapers currently for \""+searchKey+"\".\nWe have noted this and will try our best to add wallpapers.");
        }
    }



    /**
     * Empties any existing list and notifies an existing adapter before replacing the list with a
     * new empty one; on the first call both are null, so it only allocates.
     */
    private void clearList() {
        if (wallpapersArrayList != null) {
            wallpapersArrayList.clear();
            if (galleryImageAdapter != null) {
                galleryImageAdapter.notifyDataSetChanged();
            }
        }
        wallpapersArrayList = new ArrayList<Wallpapers>();
    }
}
