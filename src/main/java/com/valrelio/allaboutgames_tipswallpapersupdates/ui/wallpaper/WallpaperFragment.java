/*
 * Shows a three-column grid of wallpapers and a search box over game names, both filled by one
 * read of the "Wallpapers" node of the Firebase Realtime Database. Each child of that node is a
 * game: its key becomes a search suggestion and its children become wallpapers, which are sorted
 * before the grid adapter is bound. Typing hides the grid and filters the suggestions, and
 * submitting opens SearchWallpaperDisplay with the query and every game name. Tapping a wallpaper
 * shows an interstitial ad if one is loaded, and closing the ad loads the next one.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates.ui.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valrelio.allaboutgames_tipswallpapersupdates.Adapters.GalleryImageAdapter;
import com.valrelio.allaboutgames_tipswallpapersupdates.Entities.Wallpapers;
import com.valrelio.allaboutgames_tipswallpapersupdates.Interfaces.IRecyclerViewClickListener;
import com.valrelio.allaboutgames_tipswallpapersupdates.R;
import com.valrelio.allaboutgames_tipswallpapersupdates.SearchWallpaperDisplay;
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

public class WallpaperFragment extends Fragment {

    SearchView searchView;
    ListView listViewForSearch;
    /**
     * Game names, shared with searchAdapter and sent whole in the search intent.
     */
    ArrayList<String> searchArrayList;
    ArrayAdapter<String> searchAdapter;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    ArrayList<Wallpapers> wallpapersArrayList;
    GalleryImageAdapter galleryImageAdapter;
    DatabaseReference databaseReference;
    Context context;
    ShimmerFrameLayout shimmer2;
    /**
     * One interstitial reused for every grid tap; onAdClosed reloads it so a later tap can show it
     * again.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getContext();

        //ADS
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        //END

        View view = inflater.inflate(R.layout.fragment_wallpaper, container, false);

        searchView = view.findViewById(R.id.searchView);
        listViewForSearch = view.findViewById(R.id.listViewForSearch);

        searchArrayList = new ArrayList<>();
        searchAdapter = new ArrayAdapter<>(context, R.layout.layout_search_results, searchArrayList);
        listViewForSearch.setAdapter(searchAdapter);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Intent intent = new Intent(context, SearchWallpaperDisplay.class);
                intent.putStringArrayListExtra("SearchArrayList", searchArrayList);
                intent.putExtra("SearchKey", query);
                startActivity(intent);
                // Returning false leaves the SearchView's own submit handling in place after the
                // activity is started.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Any query change, even clearing the text, hides the grid and shows the
                // suggestion list.
                recyclerView.setVisibility(View.INVISIBLE);
                listViewForSearch.setVisibility(View.VISIBLE);
                // ArrayAdapter's own filter runs asynchronously and narrows only the names shown,
                // while searchArrayList itself stays whole for the intent.
                searchAdapter.getFilter().filter(newText);
                return false;
            }
        });

        listViewForSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passing true submits the chosen name, so onQueryTextSubmit opens the search
                // screen with it.
                searchView.setQuery(searchAdapter.getItem(position),  true);
            }
        });

        shimmer2 = view.findViewById(R.id.shimmer2);
        recyclerView = view.findViewById(R.id.recyclerViewWalls);

        layoutManager = new GridLayoutManager(context, 3);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        IRecyclerViewClickListener recyclerViewClickListener = new IRecyclerViewClickListener() {
            @Override
            public void onClick(View view, int position) {

                // Takes focus off the search box before the ad, if one is loaded, is shown.
                searchView.clearFocus();

                if(mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                }else{
                    Log.d("TAG","The interstitial wasn't loaded yet.");
                }

            }
        };

        // Makes sure wallpapersArrayList is a new, empty list before the read below fills it.
        clearList();

        databaseReference = FirebaseDatabase.getInstance().getReference();
        databaseReference.child("Wallpapers").orderByKey().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                for (DataSnapshot gameName : dataSnapshot.getChildren()) {

                    // Names are added in key order, since the query orders the games by key.
                    searchArrayList.add(gameName.getKey());

                    // Each wallpaper needs a "url" and a "timestamp" child, and the timestamp text
                    // must parse as an int. For example, "12345" parses, but a value above
                    // 2147483647 or one with a decimal point throws.
                    for (DataSnapshot ds : gameName.getChildren()) {
                        Wallpapers wallpapers = new Wallpapers();
                        wallpapers.setImgUrl(ds.child("url").getValue().toString());
                        wallpapers.setTimestamp(Integer.parseInt(ds.child("timestamp").getValue().toString()));
                        wallpapersArrayList.add(wallpapers);
                    }
                }

                // Merges all games' wallpapers into one list ordered by the natural ordering
                // Wallpapers defines. For example, two games with 3 and 2 wallpapers give 2 names
                // and one sorted list of 5.
                Collections.sort(wallpapersArrayList);

                galleryImageAdapter = new GalleryImageAdapter(context, wallpapersArrayList, recyclerViewClickListener);
                recyclerView.setAdapter(galleryImageAdapter);
                galleryImageAdapter.notifyDataSetChanged();
                shimmer2.setVisibility(View.GONE);
                // The search box and grid are made visible only here, once the data has loaded.
                searchView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // On a cancelled read only the placeholder is hidden; the search box and grid are
                // left as they were.
                shimmer2.setVisibility(View.GONE);
            }
        });

        return view;
    }

    /**
     * Clears any earlier list in place and tells its adapter, then replaces it with a fresh one.
     * On first use the list is null, and only the new one is made.
     */
    private void clearList(){
        //CLEAR ARRAYLIST
        if(wallpapersArrayList != null){
            wallpapersArrayList.clear();
            if(galleryImageAdapter != null){
                galleryImageAdapter.notifyDataSetChanged();
            }
        }
        wallpapersArrayList = new ArrayList<>();
    }
}
