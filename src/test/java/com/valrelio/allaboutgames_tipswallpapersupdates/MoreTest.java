/*
 * Covers the More tab and the screens it opens: the dark-theme switch, the rating bar with its
 * store link, Favorites, About Us, the suggestion form that writes to the database, and the banner
 * ad request. Most tests open the tab through startHome and tab. The theme test builds Home from
 * the splash's intent instead, keeping the controller so it can reach the recreated instance.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Switch;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.TreeMap;

/** Jobs 11 to 13 and 15: the More tab, suggestions, About Us, and the banner ads. */
public class MoreTest extends AppTest {

    @Test
    public void darkThemeSwitchStoresTheFlagAndRecreates() throws Exception {
        prefs("myPrefs").edit().putBoolean("isIntroOpened", true).commit();
        SplashActivity splash = launch();
        idle(2000);
        // Holding the controller matters because the theme switch recreates Home; controller.get()
        // then returns the new instance.
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class, shadowOf(splash).getNextStartedActivity()).setup();
        Home light = tab(controller.get(), R.id.navigation_more);
        ((Switch) light.findViewById(R.id.buttonMore1)).setChecked(true);
        idle(0);
        // The switch stores isDarkThemeDefault in myPrefs before recreating.
        assertTrue(prefs("myPrefs").getBoolean("isDarkThemeDefault", false));
        Home dark = controller.get();
        // A different object means the activity was really recreated, not just restyled.
        assertNotSame(light, dark);
        assertTrue(((Switch) dark.findViewById(R.id.buttonMore1)).isChecked());
        TypedValue isLightTheme = new TypedValue();
        dark.getTheme().resolveAttribute(R.attr.isLightTheme, isLightTheme, true);
        // isLightTheme resolving to 0 (false) shows the dark theme is applied and the switch stays
        // checked.
        assertEquals(0, isLightTheme.data);
    }

    @Test
    public void ratingIsStoredAndOpensTheStorePage() throws Exception {
        Home home = tab(startHome(), R.id.navigation_more);
        ((RatingBar) home.findViewById(R.id.ratingBar)).setRating(4);
        // The rating is stored as a float under modifiedRating.
        assertEquals(4f, prefs("myPrefs").getFloat("modifiedRating", 0), 0);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=com.valrelio.allaboutgames_tipswallpapersupdates", store.getDataString());

        String web = "https://play.google.com/store/apps/details?id=com.valrelio.allaboutgames_tipswallpapersupdates";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for intents no
        // activity resolves. Only the web link has a resolver, so the market intent fails and the
        // app is expected to open the web link.
        shadowOf(home.getApplication()).checkActivities(true);
        ((RatingBar) home.findViewById(R.id.ratingBar)).setRating(2);
        assertEquals(web, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void buttonsOpenFavoritesAndAboutUs() throws Exception {
        Home home = tab(startHome(), R.id.navigation_more);
        home.findViewById(R.id.seeFavButton).performClick();
        Intent favorites = shadowOf(home).getNextStartedActivity();
        // Favorites is reached with the fixed game_name "Favorites".
        assertEquals("Favorites", favorites.getStringExtra("game_name"));
        home.findViewById(R.id.buttonMore2).performClick();
        AboutUsActivity about = follow(home);
        // The version text is searched among all texts of the About Us window.
        assertTrue(texts(about.getWindow().getDecorView()).contains("Version 1.1"));
        about.findViewById(R.id.backButtonAboutUs).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void suggestionNeedsEachFieldAndIsPushed() throws Exception {
        Home home = tab(startHome(), R.id.navigation_more);
        home.findViewById(R.id.buttonMore3).performClick();
        SuggestionsActivity suggestions = follow(home);
        int[] fields = {R.id.editTextName, R.id.editTextEmail, R.id.editTextSuggestion};
        String[] values = {"Ada", "ada@example.com", "More racing tricks"};
        // Each pass submits with only the earlier fields filled and expects an error on field i,
        // so name, email and suggestion are checked in that order.
        for (int i = 0; i < fields.length; i++) {
            suggestions.findViewById(R.id.submitBtnSuggestion).performClick();
            EditText field = suggestions.findViewById(fields[i]);
            assertTrue(field.getError() != null);
            field.setText(values[i]);
        }
        suggestions.findViewById(R.id.submitBtnSuggestion).performClick();
        assertEquals("Submitted", ShadowToast.getTextOfLatestToast());
        assertTrue(suggestions.isFinishing());
        // Copying into a TreeMap sorts the pushed entries by key. Later pushes get keys that sort
        // after earlier ones, so lastKey is this submission.
        Map<String, Object> pushed = new TreeMap<>((Map<String, Object>) read("Suggestions"));
        Map<String, Object> last = (Map<String, Object>) pushed.get(((TreeMap<String, Object>) pushed).lastKey());
        // The entry's fields are compared as one string in alphabetical key order.
        assertEquals("{email=ada@example.com, name=Ada, suggestion=More racing tricks}", last.toString());
    }

    @Test
    public void bannersAreRequested() throws Exception {
        Home home = tab(startHome(), R.id.navigation_more);
        // Only the request is checked: the banner must be loading.
        assertTrue(((AdView) home.findViewById(R.id.adViewMore)).isLoading());
    }
}
