/*
 * Exercises the Home activity under Robolectric: switching bottom-navigation tabs, leaving the
 * Tricks tab with two quick back presses, the lists the Tricks tab fills from the database, and
 * the clicks that start GameDetailsActivity. The tests check destinations through label, which
 * reads the navigation controller. They check started activities through nextGame, which takes
 * each started intent off Robolectric's queue, so consecutive calls see consecutive starts.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Jobs 3 and 4: Home's tabs and the Tricks tab. */
public class HomeTest extends AppTest {

    /**
     * Gives the label of the current destination in the nav_host_fragment controller, which the
     * tests compare with menu item titles.
     */
    private static String label(Home home) {
        return Navigation.findNavController(home, R.id.nav_host_fragment).getCurrentDestination().getLabel().toString();
    }

    @Test
    public void tabsSwitchAndDoubleBackOnTricksExits() throws Exception {
        Home home = startHome();
        BottomNavigationView nav = home.findViewById(R.id.nav_view);
        // After each switch, the destination label must equal the chosen menu item's title, and
        // the bar must still show its four titles in the same order.
        for (int item : new int[]{R.id.navigation_news, R.id.navigation_wallpaper, R.id.navigation_more}) {
            tab(home, item);
            assertEquals(nav.getMenu().findItem(item).getTitle(), label(home));
            assertEquals(Arrays.asList("Tricks", "News", "Wallpapers", "More"), texts(nav));
        }
        // A back press on another tab first returns to Tricks without finishing the activity.
        home.onBackPressed();
        idle(0);
        assertEquals("Tricks", label(home));
        assertFalse(home.isFinishing());
        // The first back press on Tricks only shows the toast.
        home.onBackPressed();
        assertEquals("Please click BACK again to exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // After idle(2000), the next press counts as a first press again, so it does not finish
        // either.
        idle(2000);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // Two presses with no idle between them finish the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void tricksTabListsTheDatabase() throws Exception {
        Home home = startHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.scrollView1).getVisibility());
        assertEquals(Arrays.asList("Castle Quest", "Sky Racers"), titles(home.findViewById(R.id.recyclerViewTrendingGames)));
        assertEquals(Arrays.asList("Boost start", "Infinite arrows", "Barrel roll dodge", "Double ore", "Secret door",
                "Shortcut through the canyon", "Free fuel"), titles(home.findViewById(R.id.recyclerViewNewTricks)));
        assertEquals(Arrays.asList("Hidden pilot", "Talking cat", "Old rover", "Moon logo", "Developer room", "Alien signal",
                "Rubber duck"), titles(home.findViewById(R.id.recyclerViewEasterEggs)));
        RecyclerView allGames = home.findViewById(R.id.recyclerViewAllGames);
        assertEquals(Arrays.asList("Castle Quest", "Sky Racers", "Space Miners"), titles(allGames));
        // Row 1 of the all-games list is Sky Racers, and its subtitle carries that game's trick
        // count.
        assertEquals("3 Tricks", ((TextView) row(allGames, 1).findViewById(R.id.textRowSubtitle)).getText().toString());
    }

    @Test
    public void aCancelledTricksReadStillShowsTheOtherLists() throws Exception {
        // The property is set before startHome so the activity reads Tricks under it; the other
        // lists must still fill and the shimmer must hide.
        System.setProperty("firebase.database.denied", "Tricks");
        Home home = startHome();
        assertEquals(View.GONE, home.findViewById(R.id.shimmer1).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.scrollView1).getVisibility());
        assertEquals(Arrays.asList("Castle Quest", "Sky Racers"), titles(home.findViewById(R.id.recyclerViewTrendingGames)));
    }

    @Test
    public void seeAllButtonsAndGameRowsOpenGameDetails() throws Exception {
        Home home = startHome();
        // The two see-all links pass fixed names as game_name, while tapping a row passes that
        // row's game title.
        home.findViewById(R.id.seeAllTricksTextView).performClick();
        assertEquals("All Tricks", nextGame(home));
        home.findViewById(R.id.seeAllEasterEggsTextView).performClick();
        assertEquals("Easter Eggs", nextGame(home));
        row(home.findViewById(R.id.recyclerViewTrendingGames), 1).performClick();
        assertEquals("Sky Racers", nextGame(home));
        row(home.findViewById(R.id.recyclerViewAllGames), 2).performClick();
        assertEquals("Space Miners", nextGame(home));
    }

    private static String nextGame(Home home) {
        // getNextStartedActivity removes the intent from the queue, so the next call sees the
        // following start.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(GameDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("game_name");
    }
}
