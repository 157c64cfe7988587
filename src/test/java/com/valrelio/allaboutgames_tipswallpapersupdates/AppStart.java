package com.valrelio.allaboutgames_tipswallpapersupdates;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;

/**
 * The README's start command: launches the launcher activity on the sample data and prints each
 * activity that it reaches with the texts on its screen. Not a test: `mvn test` leaves it out.
 */
public class AppStart extends AppTest {
    @Test
    public void start() throws ClassNotFoundException {
        Activity activity = launch();
        idle(0);
        while (true) {
            System.out.println("== " + activity.getClass().getSimpleName());
            System.out.println("   " + texts(activity.getWindow().getDecorView()));
            idle(2000);
            if (shadowOf(activity).peekNextStartedActivity() == null) break;
            activity = follow(activity);
        }
    }
}
