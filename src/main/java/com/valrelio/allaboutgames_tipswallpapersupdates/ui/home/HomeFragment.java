/*
 * Builds the home screen: it inflates the layout, starts a banner ad and fills four lists from
 * one-time Firebase Realtime Database reads. Trending games, tricks and easter eggs scroll
 * sideways, and all games scroll down inside the page. Each init method empties its old list,
 * makes a new one and sends an asynchronous query whose callback builds a fresh adapter. A shimmer
 * placeholder shows until the tricks query answers, whether it succeeds or fails. Two buttons open
 * GameDetailsActivity with only a label extra. Views and the database reference are bound in
 * onCreateView before the init calls, because the callbacks use them.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valrelio.allaboutgames_tipswallpapersupdates.Adapters.RecyclerAdapterAllGames;
import com.valrelio.allaboutgames_tipswallpapersupdates.Adapters.RecyclerAdapterEasterEggs;
import com.valrelio.allaboutgames_tipswallpapersupdates.Adapters.RecyclerAdapterNewTricks;
import com.valrelio.allaboutgames_tipswallpapersupdates.Adapters.RecyclerAdapterTrendingGames;
import com.valrelio.allaboutgames_tipswallpapersupdates.Entities.AllGames;
import com.valrelio.allaboutgames_tipswallpapersupdates.Entities.EasterEggs;
import com.valrelio.allaboutgames_tipswallpapersupdates.Entities.NewTricks;
import com.valrelio.allaboutgames_tipswallpapersupdates.Entities.TrendingGames;
import com.valrelio.allaboutgames_tipswallpapersupdates.GameDetailsActivity;
import com.valrelio.allaboutgames_tipswallpapersupdates.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class HomeFragment extends Fragment {
    /**
     * Captured once per view creation and handed to every adapter and intent this fragment builds.
     */
    Context mContext; // context

    /**
     * The first three are horizontal; the all-games manager is vertical.
     */
    LinearLayoutManager trendingGamesLayoutManager, newTricksLayoutManager, allGamesLayoutManager, easterEggsLayoutManager;

    RecyclerView recyclerViewTrendingGames, recyclerViewNewTricks, recyclerViewEasterEggs, recyclerViewAllGames;
    RecyclerAdapterTrendingGames recyclerAdapterTrendingGames;
    ArrayList<TrendingGames> trendingGamesArrayList;

    RecyclerAdapterNewTricks recyclerAdapterNewTricks;
    ArrayList<NewTricks> newTricksArrayList;

    RecyclerAdapterEasterEggs recyclerAdapterEasterEggs;
    ArrayList<EasterEggs> easterEggsArrayList;

    RecyclerAdapterAllGames recyclerAdapterAllGames;
    ArrayList<AllGames> allGamesArrayList;

    Button seeAllTricksButton, seeAllEasterEggsButton;

    /**
     * The placeholder and the scroll view are swapped only by the tricks callbacks, never by the
     * other three lists.
     */
    ShimmerFrameLayout shimmerFrameLayout;
    NestedScrollView scrollView1;

    /**
     * Root of the database; the lists read its children TrendingGames, Tricks, EasterEggs and
     * AllGames.
     */
    DatabaseReference databaseReference;

    AdView mAdView;

    // on creation
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        final View root = inflater.inflate(R.layout.fragment_home, container, false);
        mAdView = root.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        shimmerFrameLayout = root.findViewById(R.id.shimmer1);

        scrollView1 = root.findViewById(R.id.scrollView1);
        seeAllTricksButton = root.findViewById(R.id.seeAllTricksTextView);
        seeAllEasterEggsButton = root.findViewById(R.id.seeAllEasterEggsTextView);

        // Must be set before any init call below, since each one queries through it straight away.
        databaseReference = FirebaseDatabase.getInstance().getReference();
        // recycler+   (trending games)
        recyclerViewTrendingGames = root.findViewById(R.id.recyclerViewTrendingGames);
        trendingGamesLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewTrendingGames.setLayoutManager(trendingGamesLayoutManager);
        // setHasFixedSize lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerViewTrendingGames.setHasFixedSize(true); // to specify a fixed size
        initTrendingGames();
        // recycler- (trending games)

        // recycler+ (new tricks)
        recyclerViewNewTricks = root.findViewById(R.id.recyclerViewNewTricks);
        newTricksLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewNewTricks.setLayoutManager(newTricksLayoutManager);
        recyclerViewNewTricks.setHasFixedSize(true); // to specify a fixed size
        initNewTricks();
        // recycler- (new tricks)

        // recycler+ (easter eggs)
        recyclerViewEasterEggs = root.findViewById(R.id.recyclerViewEasterEggs);
        easterEggsLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewEasterEggs.setLayoutManager(easterEggsLayoutManager);
        recyclerViewEasterEggs.setHasFixedSize(true); // to specify a fixed size
        initEasterEggs();
        // recycler- (easter eggs)

        // recycler+   (all games)
        recyclerViewAllGames = root.findViewById(R.id.recyclerViewAllGames);
        allGamesLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerViewAllGames.setLayoutManager(allGamesLayoutManager);
        recyclerViewAllGames.setHasFixedSize(true); // to specify a fixed size
        // With nested scrolling off, this vertical list moves with the enclosing NestedScrollView
        // instead of scrolling on its own.
        recyclerViewAllGames.setNestedScrollingEnabled(false);
        initAllGames();
        // recycler- (all games)

        // views buttons
        seeAllTricksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GameDetailsActivity.class);
                intent.putExtra("game_name", "All Tricks");
                root.getContext().startActivity(intent);
            }
        });

        seeAllEasterEggsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GameDetailsActivity.class);
                intent.putExtra("game_name", "Easter Eggs");
                root.getContext().startActivity(intent);
            }
        });

        // views buttons

        return root;
    }

    // trending games
    private void initTrendingGames() {
        // On the first call both fields are still null, so nothing happens. Later calls empty the
        // old list and refresh the old adapter before the field points to a new list.
        clearList(trendingGamesArrayList, recyclerAdapterTrendingGames);

        trendingGamesArrayList = new ArrayList<>();
        // orderByChild("trendingno") makes getChildren return entries in ascending trendingno
        // order. The single-value listener reads once, so later database changes don't reach this
        // list.
        databaseReference.child("TrendingGames").orderByChild("trendingno").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) { // each category
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    // Only nodes with at least two children become entries. The node key becomes
                    // the display name and the image child becomes the picture.
                    if (ds.getChildrenCount() > 1) { // list of data
                        TrendingGames trendingGames = new TrendingGames();
                        trendingGames.setImage(ds.child("image").getValue().toString());
                        trendingGames.setName(ds.getKey());
                        trendingGamesArrayList.add(trendingGames);
                    }
                }
                // recyclerViewAdapter
                recyclerAdapterTrendingGames = new RecyclerAdapterTrendingGames(mContext, trendingGamesArrayList);
                recyclerViewTrendingGames.setAdapter(recyclerAdapterTrendingGames);
                recyclerAdapterTrendingGames.notifyDataSetChanged();
                // recyclerViewAdapter
            }

            // On a failed read no adapter is set, and the row stays as it was.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Does nothing when the list is null. The adapter is notified only when both list and adapter
     * exist. For example, (null, adapter) returns at once, and (list, null) empties the list
     * without notifying.
     */
    private void clearList(ArrayList<?> arrayList, RecyclerView.Adapter<?> adapter) { // clear Array and recyclerViewAdapter Lists
        if (arrayList != null) {
            arrayList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    // new tricks
    private void initNewTricks() {
        clearList(newTricksArrayList, recyclerAdapterNewTricks);
        newTricksArrayList = new ArrayList<>();
        // orderByKey with limitToFirst(7) fetches the seven smallest keys in key order. Entries
        // with four or fewer children are then dropped, so fewer than seven can appear.
        databaseReference.child("Tricks").orderByKey().limitToFirst(7).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) { // each category
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    if (ds.getChildrenCount() > 4) { // list of data
                        NewTricks newTricks = new NewTricks();
                        // The node key is kept as the trick key, while the name comes from the
                        // name child.
                        newTricks.setTrickKey(ds.getKey());
                        newTricks.setImage(ds.child("thumbnail").getValue().toString());
                        newTricks.setName(ds.child("name").getValue().toString());
                        newTricks.setGameName(ds.child("gamename").getValue().toString());
                        newTricksArrayList.add(newTricks);
                    }
                }
                // The placeholder is swapped for the content when the tricks arrive or their read is
                // cancelled. The other three lists may still be empty at that moment and fill in later.
                shimmerFrameLayout.setVisibility(View.GONE);
                scrollView1.setVisibility(View.VISIBLE);
                // recyclerViewAdapter
                recyclerAdapterNewTricks = new RecyclerAdapterNewTricks(mContext, newTricksArrayList);
                recyclerViewNewTricks.setAdapter(recyclerAdapterNewTricks);
                recyclerAdapterNewTricks.notifyDataSetChanged();
                // recyclerViewAdapter
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // Failure swaps the views as success does, so the placeholder never stays on
                // screen after the tricks read ends.
                shimmerFrameLayout.setVisibility(View.GONE);
                scrollView1.setVisibility(View.VISIBLE);
            }
        });
    }

    // easter eggs
    private void initEasterEggs() {
        clearList(easterEggsArrayList, recyclerAdapterEasterEggs);

        easterEggsArrayList = new ArrayList<>();
        // Same query shape as the tricks list: the first seven keys, then only nodes with more
        // than four children.
        databaseReference.child("EasterEggs").orderByKey().limitToFirst(7).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) { // each category
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    if (ds.getChildrenCount() > 4) { // list of data
                        EasterEggs easterEggs = new EasterEggs();
                        // The node key is kept as the entry key alongside thumbnail, name and
                        // gamename.
                        easterEggs.setKey(ds.getKey());
                        easterEggs.setThumb(ds.child("thumbnail").getValue().toString());
                        easterEggs.setName(ds.child("name").getValue().toString());
                        easterEggs.setGameName(ds.child("gamename").getValue().toString());
                        easterEggsArrayList.add(easterEggs);
                    }
                }
                // recyclerViewAdapter
                recyclerAdapterEasterEggs = new RecyclerAdapterEasterEggs(mContext, easterEggsArrayList);
                recyclerViewEasterEggs.setAdapter(recyclerAdapterEasterEggs);
                recyclerAdapterEasterEggs.notifyDataSetChanged();
                // recyclerViewAdapter
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    // all games
    private void initAllGames() {
        clearList(allGamesArrayList, recyclerAdapterAllGames);
        allGamesArrayList = new ArrayList<>();
        // Sorted by the name child, while the shown name comes from the node key; both orders
        // agree only if the two values match.
        databaseReference.child("AllGames").orderByChild("name").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) { // each category
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    // Needs at least three children: thumbnail, countoftricks and one more.
                    if (ds.getChildrenCount() > 2) { // list of data
                        AllGames allGames = new AllGames();
                        allGames.setThumbnail(ds.child("thumbnail").getValue().toString());
                        allGames.setName(ds.getKey());
                        // The trick count is kept as text, not parsed into a number.
                        allGames.setCount(ds.child("countoftricks").getValue().toString());
                        allGamesArrayList.add(allGames);
                    }
                }
                // recyclerViewAdapter
                recyclerAdapterAllGames = new RecyclerAdapterAllGames(mContext, allGamesArrayList);
                recyclerViewAllGames.setAdapter(recyclerAdapterAllGames);
                recyclerAdapterAllGames.notifyDataSetChanged();
                // recyclerViewAdapter
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

}
