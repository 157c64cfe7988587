/*
 * Checks GameDetailsActivity as reached from Home: a single game's tricks and header, the all
 * tricks and all easter eggs lists, and the favorites list built from the checkboxes. Each test
 * starts Home with the intro already seen, clicks a row or a button, and follows the activity that
 * the click starts.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Jobs 5 and 6: game details in each mode, and favorites. */
public class GameDetailsTest extends AppTest {

    /** Each row's title and game. */
    private static List<String> rows(GameDetailsActivity details) {
        // row lays the list out up to 20000 pixels tall before each lookup, so the holder it asks
        // for has been created.
        RecyclerView list = details.findViewById(R.id.recyclerViewGameTricks);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            rows.add(((TextView) row.findViewById(R.id.textRowTitle)).getText() + " / "
                    + ((TextView) row.findViewById(R.id.textRowSubtitle)).getText());
        }
        return rows;
    }

    /**
     * Clicks the view with that id on Home and returns the activity that the click started.
     */
    private static GameDetailsActivity open(Home home, int button) throws Exception {
        home.findViewById(button).performClick();
        return follow(home);
    }

    @Test
    public void aGameShowsItsTricksAndImageAndBackCloses() throws Exception {
        // An entry with only a name and a thumbnail is written under Tricks before Home starts;
        // the expected list of three Sky Racers tricks means that entry must not appear.
        Map<String, String> incomplete = new HashMap<>();
        incomplete.put("name", "No game");
        incomplete.put("thumbnail", "t.png");
        FirebaseDatabase.getInstance().getReference().child("Tricks/zz").setValue(incomplete);
        Home home = startHome();
        // Row 1 of the all games list is expected to be Sky Racers.
        row(home.findViewById(R.id.recyclerViewAllGames), 1).performClick();
        GameDetailsActivity details = follow(home);
        assertEquals("Sky Racers", ((TextView) details.findViewById(R.id.textViewTitleGameDetails)).getText().toString());
        assertEquals(View.GONE, details.findViewById(R.id.progressBarGameDetails).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.imageViewGameDetails).getVisibility());
        assertEquals(Arrays.asList("Boost start / Sky Racers", "Barrel roll dodge / Sky Racers",
                "Shortcut through the canyon / Sky Racers"), rows(details));
        details.findViewById(R.id.backButtonGameDetails).performClick();
        assertTrue(details.isFinishing());
        // Setting null deletes the entry, so later tests read the database without it.
        FirebaseDatabase.getInstance().getReference().child("Tricks/zz").setValue(null);
    }

    @Test
    public void allTricksAndEasterEggsByCount() throws Exception {
        Home home = startHome();
        GameDetailsActivity allTricks = open(home, R.id.seeAllTricksTextView);
        // All tricks shows eight rows and hides the game image that a single game's details show.
        assertEquals(8, rows(allTricks).size());
        assertEquals(View.GONE, allTricks.findViewById(R.id.imageViewGameDetails).getVisibility());
        assertEquals(Arrays.asList("Moon logo / Sky Racers", "Talking cat / Castle Quest", "Alien signal / Space Miners",
                "Upside-down throne / Castle Quest", "Hidden pilot / Sky Racers", "Developer room / Castle Quest",
                "Rubber duck / Sky Racers", "Old rover / Space Miners"), rows(open(home, R.id.seeAllEasterEggsTextView)));
    }

    @Test
    public void markedTricksAreTheFavoritesInKeyOrderAndMissingOnesDropped() throws Exception {
        Home home = startHome();
        tab(home, R.id.navigation_more);
        GameDetailsActivity favorites = open(home, R.id.seeFavButton);
        assertEquals("No Tricks Here!", ((TextView) favorites.findViewById(R.id.textViewInstruction)).getText().toString());
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.textViewInstruction).getVisibility());
        // A mark for a key that has no trick must not add a row to the favorites.
        prefs("favPrefs").edit().putInt("no-such-trick", 1).commit();

        tab(home, R.id.navigation_home);
        GameDetailsActivity allTricks = open(home, R.id.seeAllTricksTextView);
        RecyclerView list = allTricks.findViewById(R.id.recyclerViewGameTricks);
        // The rows are marked out of order, 4 then 1 then 2, so the expected result checks that
        // favorites follow key order and not the order of marking.
        for (int position : new int[]{4, 1, 2}) {
            ((CheckBox) row(list, position).findViewById(R.id.checkBoxFavorite)).setChecked(true);
        }
        // The row is fetched again after a new layout; a rebind sets the box from favPrefs, so if
        // it is still checked the mark was stored.
        CheckBox unmarked = row(list, 2).findViewById(R.id.checkBoxFavorite);
        assertTrue(unmarked.isChecked());
        // Unmarking writes 0, which leaves positions 4 and 1 as the two expected favorites.
        unmarked.setChecked(false);

        tab(home, R.id.navigation_more);
        assertEquals(Arrays.asList("Infinite arrows / Castle Quest", "Secret door / Castle Quest"),
                rows(open(home, R.id.seeFavButton)));
    }
}
