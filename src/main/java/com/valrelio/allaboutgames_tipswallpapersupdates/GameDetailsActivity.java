/*
 * Shows one list screen of tricks or easter eggs, read once from Firebase Realtime Database, and
 * chooses what to load from the "game_name" intent extra. onCreate applies the saved theme, starts
 * the banner ad, sets up the shared RecyclerView and then picks a branch: all tricks, easter eggs,
 * favorites (trick keys passed in the "favList" extra) or one game, whose image is also fetched.
 * Each loader resets its backing list, reads its node with a single-value listener and binds a new
 * adapter. It then hides the progress bar and shows the scroll view, whether the read returns data
 * or is cancelled.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valrelio.allaboutgames_tipswallpapersupdates.Adapters.RecyclerAdapterListOfEasterEggsGameDetails;
import com.valrelio.allaboutgames_tipswallpapersupdates.Adapters.RecyclerAdapterListOfTricksGameDetails;
import com.valrelio.allaboutgames_tipswallpapersupdates.Entities.EasterEggs;
import com.valrelio.allaboutgames_tipswallpapersupdates.Entities.Tricks;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;

public class GameDetailsActivity extends AppCompatActivity {

    NestedScrollView scrollViewGameDetails;
    ProgressBar progressBarGameDetails;
    TextView textViewTitleGameDetails;
    /**
     * Holds the "game_name" extra; it selects the branch in onCreate and is matched against each
     * trick's gamename and each AllGames key.
     */
    String titleForActionBar;
    ImageView imageViewGameDetails;
    RecyclerView recyclerViewGameTricks;
    DatabaseReference dbRef;
    /**
     * Replaced with a new empty list by clearList before each tricks load; the adapter built after
     * the read wraps this list.
     */
    ArrayList<Tricks> tricksArrayList;
    /**
     * Replaced by clearEasterEggsList before the easter eggs load, in the same way as
     * tricksArrayList.
     */
    ArrayList<EasterEggs> easterEggsArrayList;
    RecyclerAdapterListOfTricksGameDetails recyclerAdapterListOfTricksGameDetails;
    RecyclerAdapterListOfEasterEggsGameDetails recyclerAdapterListOfEasterEggsGameDetails;
    LinearLayoutManager linearLayoutManager;
    Button backButtonGameDetails;
    TextView textViewInstruction;
    AdView adViewGD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated views take its attributes;
        // when the "isDarkThemeDefault" key is unset, the light AppTheme is used.
        SharedPreferences sh = getApplicationContext().getSharedPreferences("myPrefs", MODE_PRIVATE);
        boolean isDarkTheme = sh.getBoolean("isDarkThemeDefault",false);
        if(isDarkTheme){
            setTheme(R.style.DarkTheme);
        } else {
            setTheme(R.style.AppTheme);
        }
        setContentView(R.layout.activity_game_details);

        //Initializing the Views
        progressBarGameDetails = findViewById(R.id.progressBarGameDetails);
        scrollViewGameDetails = findViewById(R.id.scrollViewGameDetails);
        textViewTitleGameDetails = findViewById(R.id.textViewTitleGameDetails);
        imageViewGameDetails = findViewById(R.id.imageViewGameDetails);
        recyclerViewGameTricks = findViewById(R.id.recyclerViewGameTricks);
        backButtonGameDetails = findViewById(R.id.backButtonGameDetails);
        textViewInstruction = findViewById(R.id.textViewInstruction);
        adViewGD = findViewById(R.id.adViewGD);

        //Loading Ads
        AdRequest adRequest = new AdRequest.Builder().build();
        adViewGD.loadAd(adRequest);

        //Initializing the RecyclerView
        linearLayoutManager = new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.VERTICAL,false);
        recyclerViewGameTricks.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off so the RecyclerView inside the NestedScrollView scrolls
        // with the outer view instead of on its own.
        recyclerViewGameTricks.setNestedScrollingEnabled(false);
        recyclerViewGameTricks.setHasFixedSize(true);

        //Receiving the title of the ActionBar through an Extra
        titleForActionBar = getIntent().getStringExtra("game_name");
        textViewTitleGameDetails.setText(titleForActionBar);

        backButtonGameDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Going Back to the previous Activity
                finish();
            }
        });

        dbRef = FirebaseDatabase.getInstance().getReference();



        // The title is also the mode selector: three fixed labels pick category lists and hide the
        // game image, and any other value is treated as a game name.
        if(titleForActionBar.equals("All Tricks")){
            textViewInstruction.setVisibility(View.GONE);
            imageViewGameDetails.setVisibility(View.GONE);
            initAllTricksList();
        } else if(titleForActionBar.equals("Easter Eggs")){
            textViewInstruction.setVisibility(View.GONE);
            imageViewGameDetails.setVisibility(View.GONE);
            initAllEasterEggsList();
        } else if(titleForActionBar.equals("Favorites")){
            // The instruction view stays available here because it carries the empty-favorites
            // message.
            imageViewGameDetails.setVisibility(View.GONE);
            ArrayList<String> loadedFav = getIntent().getStringArrayListExtra("favList");
            // Sorting puts the favorite keys in order so initFavList adds tricks in that order,
            // e.g. ["b","a"] becomes ["a","b"].
            Collections.sort(loadedFav);
            // With no favorites no database read is started, so the progress bar is hidden here
            // and the message is shown in its place.
            if(loadedFav.size()==0){
                progressBarGameDetails.setVisibility(View.GONE);
                scrollViewGameDetails.setVisibility(View.VISIBLE);
                textViewInstruction.setText("No Tricks Here!");
                textViewInstruction.setVisibility(View.VISIBLE);
            } else {
                textViewInstruction.setVisibility(View.GONE);
                initFavList(loadedFav);
            }
        } else {
            textViewInstruction.setVisibility(View.GONE);

            //Fetching the image of the game if is a specific game and not some category of tricks
            dbRef.child("AllGames").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    for (DataSnapshot ds : snapshot.getChildren()) {
                        // Each game key is compared with the title, and a match loads that child's
                        // "image" value through Glide; if no key matches, the image view is left
                        // unset.
                        if (ds.getKey().equals(titleForActionBar)) {
                            Glide.with(getApplicationContext())
                                    .load(ds.child("image").getValue().toString())
                                    .into(imageViewGameDetails);
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
            initTricksList();
        }
    }

    /**
     * Reads every trick in key order and keeps only those whose gamename equals the title.
     */
    private void initTricksList() {
        clearList();
        dbRef.child("Tricks").orderByKey().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                for(DataSnapshot dS : snapshot.getChildren()){
                    // Entries with three or fewer child fields are skipped before gamename is read.
                    // A complete trick supplies thumbnail, name, time and gamename.
                    if(dS.getChildrenCount()>3 && dS.child("gamename").getValue().toString().equals(titleForActionBar)) {
                        Tricks tricks = new Tricks();
                        tricks.setTrickKey(dS.getKey());
                        tricks.setTrickThumb(dS.child("thumbnail").getValue().toString());
                        tricks.setTrickTitle(dS.child("name").getValue().toString());
                        tricks.setTrickTime(dS.child("time").getValue().toString());
                        tricks.setTrickGame(dS.child("gamename").getValue().toString());
                        tricksArrayList.add(tricks);
                    }
                }
                // A new adapter is built over the filled list on every load, rather than updating
                // one that is already attached.
                recyclerAdapterListOfTricksGameDetails = new RecyclerAdapterListOfTricksGameDetails(GameDetailsActivity.this,tricksArrayList);
                recyclerViewGameTricks.setAdapter(recyclerAdapterListOfTricksGameDetails);
                recyclerAdapterListOfTricksGameDetails.notifyDataSetChanged();
                // The progress bar is hidden only after the results are bound, so the scroll view
                // appears with its content.
                progressBarGameDetails.setVisibility(View.GONE);
                scrollViewGameDetails.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // On cancel the scroll view is still shown, so the screen does not stay on the
                // spinner; this read binds no adapter.
                progressBarGameDetails.setVisibility(View.GONE);
                scrollViewGameDetails.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Clears the current list and notifies its adapter before a new empty list takes its place, so
     * a view still bound to the old adapter shows no stale rows. On the first call both are null,
     * and only the new list is created.
     */
    private void clearList(){
        if (tricksArrayList != null) {
            tricksArrayList.clear();

            if (recyclerAdapterListOfTricksGameDetails != null) {
                recyclerAdapterListOfTricksGameDetails.notifyDataSetChanged();
            }
        }
        tricksArrayList = new ArrayList<Tricks>();
    }

    /**
     * Lists every trick, in key order, with no game filter.
     */
    private void initAllTricksList() {
        clearList();
        dbRef.child("Tricks").orderByKey().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                for(DataSnapshot dS : snapshot.getChildren()){
                    // Uses the same guard of more than three children as initTricksList, so
                    // entries with three or fewer fields are skipped.
                    if(dS.getChildrenCount()>3) {
                        Tricks tricks = new Tricks();
                        tricks.setTrickKey(dS.getKey());
                        tricks.setTrickThumb(dS.child("thumbnail").getValue().toString());
                        tricks.setTrickTitle(dS.child("name").getValue().toString());
                        tricks.setTrickTime(dS.child("time").getValue().toString());
                        tricks.setTrickGame(dS.child("gamename").getValue().toString());
                        tricksArrayList.add(tricks);
                    }
                }
                recyclerAdapterListOfTricksGameDetails = new RecyclerAdapterListOfTricksGameDetails(GameDetailsActivity.this,tricksArrayList);
                recyclerViewGameTricks.setAdapter(recyclerAdapterListOfTricksGameDetails);
                recyclerAdapterListOfTricksGameDetails.notifyDataSetChanged();
                progressBarGameDetails.setVisibility(View.GONE);
                scrollViewGameDetails.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                progressBarGameDetails.setVisibility(View.GONE);
                scrollViewGameDetails.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Reads the whole Tricks node once, then looks up each favorite key in that snapshot instead
     * of iterating over the children.
     */
    private void initFavList(ArrayList<String> loadedFav){
        clearList();
        dbRef.child("Tricks").orderByKey().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                for(int i=0;i<loadedFav.size();i++){
                    // Keys missing from the snapshot are skipped. For example, favorites ["a","x"]
                    // with only "a" under Tricks yield one row. There is no child-count check on
                    // this path.
                    if(snapshot.child(loadedFav.get(i)).exists()){
                        DataSnapshot dS = snapshot.child(loadedFav.get(i));
                        Tricks tricks = new Tricks();
                        tricks.setTrickKey(dS.getKey());
                        tricks.setTrickThumb(dS.child("thumbnail").getValue().toString());
                        tricks.setTrickTitle(dS.child("name").getValue().toString());
                        tricks.setTrickTime(dS.child("time").getValue().toString());
                        tricks.setTrickGame(dS.child("gamename").getValue().toString());
                        tricksArrayList.add(tricks);
                    }
                }
                recyclerAdapterListOfTricksGameDetails = new RecyclerAdapterListOfTricksGameDetails(GameDetailsActivity.this,tricksArrayList);
                recyclerViewGameTricks.setAdapter(recyclerAdapterListOfTricksGameDetails);
                recyclerAdapterListOfTricksGameDetails.notifyDataSetChanged();
                progressBarGameDetails.setVisibility(View.GONE);
                scrollViewGameDetails.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                progressBarGameDetails.setVisibility(View.GONE);
                scrollViewGameDetails.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Loads every easter egg with more than three children into the shared RecyclerView, replacing
     * any trick adapter.
     */
    private void initAllEasterEggsList() {

        clearEasterEggsList();
        // Ordered by each entry's "count" child rather than by key; getChildren iterates in that
        // query order, so rows follow ascending count.
        dbRef.child("EasterEggs").orderByChild("count").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                for(DataSnapshot dS : snapshot.getChildren()){
                    if(dS.getChildrenCount()>3) {
                        EasterEggs easterEggs = new EasterEggs();
                        easterEggs.setKey(dS.getKey());
                        easterEggs.setThumb(dS.child("thumbnail").getValue().toString());
                        easterEggs.setName(dS.child("name").getValue().toString());
                        easterEggs.setGameName(dS.child("gamename").getValue().toString());
                        easterEggs.setTime(dS.child("time").getValue().toString());
                        easterEggsArrayList.add(easterEggs);
                    }
                }
                // Unlike the trick adapters, which receive the activity, this adapter receives the
                // application context.
                recyclerAdapterListOfEasterEggsGameDetails = new RecyclerAdapterListOfEasterEggsGameDetails(GameDetailsActivity.this.getApplicationContext(),easterEggsArrayList);
                recyclerViewGameTricks.setAdapter(recyclerAdapterListOfEasterEggsGameDetails);
                recyclerAdapterListOfEasterEggsGameDetails.notifyDataSetChanged();
                progressBarGameDetails.setVisibility(View.GONE);
                scrollViewGameDetails.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                progressBarGameDetails.setVisibility(View.GONE);
                scrollViewGameDetails.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Mirrors clearList for the easter eggs list and its adapter.
     */
    private void clearEasterEggsList(){
        if (easterEggsArrayList != null) {
            easterEggsArrayList.clear();

            if (recyclerAdapterListOfEasterEggsGameDetails != null) {
                recyclerAdapterListOfEasterEggsGameDetails.notifyDataSetChanged();
            }
        }
        easterEggsArrayList = new ArrayList<EasterEggs>();
    }

}
