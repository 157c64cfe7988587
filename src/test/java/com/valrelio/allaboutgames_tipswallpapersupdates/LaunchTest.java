/*
 * Covers SplashActivity's launch paths: the no-network dialog and its two ways out, the first run
 * through the intro, the compulsory and optional update dialogs chosen from remote config,
 * retrying a failed config fetch, and the daily fact shown before Home. dialog() always returns
 * the latest AlertDialog shown, so after a recreate it returns the new one.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 1 and 2: the launch and the intro. */
public class LaunchTest extends AppTest {

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static String title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    @Test
    public void withoutNetworkCancelGoesBackAndTryAgainRecreates() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the activity.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = launch();
        assertEquals("Internet Problem!!", title(dialog()));
        // While the dialog is up, nothing has been started.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Cancelling the dialog, rather than pressing a button, finishes the splash.
        dialog().cancel();
        idle(0);
        assertTrue(splash.isFinishing());
        launch();
        AlertDialog first = dialog();
        // Try Again recreates the activity, so a different dialog instance with the same title
        // appears.
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertNotSame(first, dialog());
        assertEquals("Internet Problem!!", title(dialog()));
    }

    @Test
    public void firstRunGoesThroughTheIntroToHome() throws Exception {
        SplashActivity splash = launch();
        // On a first run, the splash has already finished and handed off to the intro right after
        // launch.
        assertTrue(splash.isFinishing());
        IntroActivity intro = follow(splash);
        idle(2000);
        intro.findViewById(R.id.buttonGetStarted).performClick();
        // Get Started stores isIntroOpened, which the other tests set themselves to skip the
        // intro.
        assertTrue(prefs("myPrefs").getBoolean("isIntroOpened", false));
        assertTrue(intro.isFinishing());
        assertTrue(follow(intro) instanceof Home);
    }

    @Test
    public void compulsoryUpdateWinsAndBlocks() throws Exception {
        // Compulsory 4 here gives Update Required, while compulsory 3 with new 4 in the next test
        // gives only the optional dialog, so the choice depends on where the installed version
        // code falls between the two values.
        remoteConfig("{\"compulsory_version_code\": \"4\", \"new_version_code\": \"5\", \"daily_tip\": \"x\"}");
        prefs("myPrefs").edit().putBoolean("isIntroOpened", true).commit();
        SplashActivity splash = launch();
        idle(0);
        AlertDialog dialog = dialog();
        assertEquals("Update Required", title(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=com.valrelio.allaboutgames_tipswallpapersupdates",
                shadowOf(splash).getNextStartedActivity().getDataString());
        // The positive button opens the store page but leaves the blocking dialog up.
        assertTrue(dialog.isShowing());
        idle(5000);
        // Even after idle(5000), nothing is started, so the splash does not move on to Home on its
        // own.
        assertNull(shadowOf(splash).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void optionalUpdateLaterOpensHome() throws Exception {
        remoteConfig("{\"compulsory_version_code\": \"3\", \"new_version_code\": \"4\", \"daily_tip\": \"x\"}");
        prefs("myPrefs").edit().putBoolean("isIntroOpened", true).commit();
        SplashActivity splash = launch();
        idle(0);
        assertEquals("New Version Available", title(dialog()));
        // Later on the optional dialog goes straight on to Home.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void failedFetchOffersTryAgainWhichGoesOnToHome() throws Exception {
        // Pointing remote config at a missing file makes the fetch fail.
        System.setProperty("firebase.remoteconfig.json", "no-such-file.json");
        prefs("myPrefs").edit().putBoolean("isIntroOpened", true).commit();
        // The controller is kept so that splash.get() can reach the activity's views.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        idle(0);
        assertEquals("Internet Problem!!", title(dialog()));
        assertEquals(View.GONE, splash.get().findViewById(R.id.progressBar1).getVisibility());
        // Config is restored before Try Again so that the second fetch succeeds.
        restoreRemoteConfig();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // The first idle runs the retry; the second lets the wait before Home pass.
        idle(2000);
        assertTrue(follow(splash.get()) instanceof Home);
    }

    @Test
    public void dailyFactThenHome() throws Exception {
        prefs("myPrefs").edit().putBoolean("isIntroOpened", true).commit();
        SplashActivity splash = launch();
        assertEquals("Daily Fact: Sky Racers hides a shortcut under the second canyon bridge.",
                ((TextView) splash.findViewById(R.id.textViewTip)).getText().toString());
        // peek leaves the queue untouched; no activity is started until idle(2000).
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idle(2000);
        assertTrue(follow(splash) instanceof Home);
    }
}
