/*
 * Simulates a push message arriving while the app is in the background. The app's process is made
 * to look cached, and a c2dm RECEIVE broadcast with a title and body is sent. The test checks that
 * the broadcast starts a service resolving to NotificationsService, runs that service by hand with
 * the same intent, and expects exactly one notification carrying the message's title and text.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Job 14: a push notification message is shown while the app is in the background. */
public class NotificationsTest extends AppTest {

    @Test
    public void notificationMessageIsShownInTheBackground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), Process.myPid(), null);
        // Cached importance makes the app process count as background, which is the case under
        // test.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));

        // A high-priority message, which arrives as a foreground broadcast.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                .putExtra("gcm.n.e", "1").putExtra("gcm.n.title", "Season 5").putExtra("gcm.n.body", "New tracks are out"));
        // peek leaves the queued start in place for getNextStartedService below.
        await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        // Resolving the intent confirms the start reaches the app's own NotificationsService.
        assertEquals(NotificationsService.class.getName(), app.getPackageManager().resolveService(started, 0).serviceInfo.name);
        // Robolectric only records service starts, so the service is created and given the start
        // command here.
        Robolectric.buildService(NotificationsService.class, started).create().startCommand(0, 1);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be posted, and it must carry the message's title and body.
        await(() -> shadowOf(notifications).size() == 1);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Season 5", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New tracks are out", shown.extras.getString(Notification.EXTRA_TEXT));
    }
}
