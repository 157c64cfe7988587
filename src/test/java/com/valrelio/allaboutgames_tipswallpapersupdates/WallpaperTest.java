/*
 * Covers the Wallpapers tab: the grid's newest-first order, search suggestions, submitted searches
 * counted under SearchKeys, the viewer that sets the shown image on the lock screen or both
 * screens, and the toast for a failed download. tapTile and searchCount are the shared helpers.
 * tapTile returns the viewer intent and collects the file names it pages through; searchCount
 * reads a key's stored count.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valrelio.allaboutgames_tipswallpapersupdates.Entities.Wallpapers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import shadows.WallpaperManagerShadow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Jobs 8 to 10 and 15: the wallpaper grid and search, the viewer, and the interstitial. */
public class WallpaperTest extends AppTest {
    /**
     * This prefix is stripped from image URLs so that assertions compare bare file names.
     */
    private static final String SAMPLE = "file:///android_asset/sample/";

    /** Taps a tile and returns the intent that opens the viewer, with the urls it pages through. */
    private static Intent tapTile(RecyclerView grid, int position, List<String> urls) {
        row(grid, position).performClick();
        // The intent is taken from the application, so the same helper works for the grid in Home
        // and for the search result screen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WallpaperDisplay.class.getName(), intent.getComponent().getClassName());
        // The viewer receives the whole list, not just the tapped tile, so urls lists every page
        // in order.
        for (Wallpapers wallpaper : (ArrayList<Wallpapers>) intent.getSerializableExtra("WallpaperArray")) {
            urls.add(wallpaper.getImgUrl().replace(SAMPLE, ""));
        }
        return intent;
    }

    private static long searchCount(String key) {
        Object count = read("SearchKeys/" + key + "/Count");
        // A key never searched reads as 0, so a first search is expected to give 1. Whole numbers
        // come back as Long.
        return count == null ? 0 : (Long) count;
    }

    @Test
    public void gridIsNewestFirstAndSuggestionsFilterAsYouType() throws Exception {
        Home home = tab(startHome(), R.id.navigation_wallpaper);
        SearchView search = home.findViewById(R.id.searchView);
        assertEquals(View.VISIBLE, search.getVisibility());
        List<String> urls = new ArrayList<>();
        Intent viewer = tapTile(home.findViewById(R.id.recyclerViewWalls), 1, urls);
        assertEquals(Arrays.asList("wall_sky_2.png", "wall_castle_1.png", "wall_sky_3.png", "wall_sky_1.png", "wall_castle_2.png"), urls);
        // Tapping position 1 passes 1 as currentPosition along with all five wallpapers.
        assertEquals(1, viewer.getIntExtra("currentPosition", -1));

        // Passing false only types the query, which shows suggestions without searching.
        search.setQuery("sky", false);
        ListView suggestions = home.findViewById(R.id.listViewForSearch);
        await(() -> suggestions.getCount() == 1);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        // While suggestions are shown, the grid is hidden but keeps its space.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.recyclerViewWalls).getVisibility());
        suggestions.performItemClick(null, 0, 0);
        Intent searched = shadowOf(home).getNextStartedActivity();
        assertEquals("Sky Racers", searched.getStringExtra("SearchKey"));
        // The array passed on holds every searchable name, not just the match.
        assertEquals(Arrays.asList("Castle Quest", "Sky Racers"), searched.getStringArrayListExtra("SearchArrayList"));
    }

    @Test
    public void searchCountsTheKeyAndShowsTheGamesWallpapersOrNotFound() throws Exception {
        Home home = tab(startHome(), R.id.navigation_wallpaper);
        SearchView search = home.findViewById(R.id.searchView);
        long before = searchCount("SKY RACERS");
        search.setQuery("Sky Racers", true);
        SearchWallpaperDisplay found = follow(home);
        // The typed key "Sky Racers" is counted under the upper-case path SKY RACERS.
        assertEquals(before + 1, searchCount("SKY RACERS"));
        assertEquals("Sky Racers", ((TextView) found.findViewById(R.id.textViewTitleSearchWall)).getText().toString());
        List<String> urls = new ArrayList<>();
        tapTile(found.findViewById(R.id.recyclerViewSearchWalls), 0, urls);
        // Only Sky Racers wallpapers are kept, in the same relative order as the grid.
        assertEquals(Arrays.asList("wall_sky_2.png", "wall_sky_3.png", "wall_sky_1.png"), urls);

        long missing = searchCount("SPACE MINERS");
        search.setQuery("Space Miners", true);
        SearchWallpaperDisplay notFound = follow(home);
        // A game without wallpapers is still counted, then shows Not Found! and the search
        // instruction.
        assertEquals(missing + 1, searchCount("SPACE MINERS"));
        assertEquals("Not Found!", ((TextView) notFound.findViewById(R.id.textViewTitleSearchWall)).getText().toString());
        assertEquals(View.VISIBLE, notFound.findViewById(R.id.textViewSearchKeyInstruction).getVisibility());
    }

    @Test
    public void aTileOpensTheViewerWhichSetsTheShownImage() throws Exception {
        Home home = tab(startHome(), R.id.navigation_wallpaper);
        row(home.findViewById(R.id.recyclerViewWalls), 1).performClick();
        WallpaperDisplay display = follow(home);
        assertEquals(1, ((ViewPager) display.findViewById(R.id.viewPager2)).getCurrentItem());

        // Lock runs first, so the lock-only check below can see a single screen set before Both
        // adds the system screen.
        for (int button : new int[]{R.id.buttonLock, R.id.buttonBoth}) {
            display.findViewById(R.id.setWallpaper).performClick();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            dialog.findViewById(button).performClick();
            System.gc();
            // The hidden progress bar marks the end of setting the wallpaper.
            await(() -> display.findViewById(R.id.progressBarSetWall).getVisibility() == View.GONE);
            assertTrue(!dialog.isShowing());
            if (button == R.id.buttonLock) assertEquals(Collections.singleton(WallpaperManager.FLAG_LOCK), WallpaperManagerShadow.screens.keySet());
        }
        for (int which : new int[]{WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}) {
            // After Both, the system and lock screens each hold an image of the same height.
            assertEquals(112, WallpaperManagerShadow.screens.get(which).getHeight());
        }
    }

    @Test
    public void aFailedDownloadEndsTheProgressAndTellsTheUser() throws Exception {
        // A single-item list whose URL names a missing asset makes the download fail.
        Wallpapers missing = new Wallpapers();
        missing.setImgUrl(SAMPLE + "no-such-wallpaper.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperDisplay.class)
                .putExtra("WallpaperArray", new ArrayList<>(Collections.singletonList(missing)));
        // The viewer is built directly from this intent, with no grid involved.
        WallpaperDisplay display = Robolectric.buildActivity(WallpaperDisplay.class, intent).setup().get();
        display.findViewById(R.id.setWallpaper).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).findViewById(R.id.buttonHome).performClick();
        await(() -> display.findViewById(R.id.progressBarSetWall).getVisibility() == View.GONE);
        // The failure must still hide the progress bar and show the toast.
        assertEquals("Wallpaper could not be set", ShadowToast.getTextOfLatestToast());
    }
}
