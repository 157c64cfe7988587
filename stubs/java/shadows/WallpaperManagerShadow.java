/*
 * Stand-in for the device's wallpaper service under Robolectric, registered for every run in
 * robolectric.properties: Robolectric 4.18.1's own WallpaperManager shadow needs a class of SDK 36
 * and fails on SDK 35. It keeps the bitmap set on each screen (FLAG_SYSTEM, FLAG_LOCK).
 */
package shadows;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

@Implements(WallpaperManager.class)
public class WallpaperManagerShadow {
    public static final Map<Integer, Bitmap> screens = new HashMap<>();

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
        screens.put(which, bitmap);
        return screens.size();
    }
}
