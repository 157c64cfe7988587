/*
 * Full-screen pager over a list of wallpapers that lets the user set the shown image as the home
 * wallpaper, the lock wallpaper or both. onCreate takes the serialized WallpaperArray list and a
 * start position from the launching intent and binds them to the pager. button_show_dialog offers
 * the three choices; each one dismisses the dialog and calls setWallpaperFunctn. That method
 * downloads the current page's image with Picasso and hands the bitmap to WallpaperManager.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.valrelio.allaboutgames_tipswallpapersupdates.Adapters.WallpaperViewPagerAdapter;
import com.valrelio.allaboutgames_tipswallpapersupdates.Entities.Wallpapers;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.IOException;
import java.util.ArrayList;

public class WallpaperDisplay extends AppCompatActivity {
    Button setWallpaper;
    /**
     * Must hold Wallpapers objects, since the intent extra is cast without a type check.
     */
    ArrayList<Wallpapers> wallpapersArrayList;
    ViewPager viewPager;
    WallpaperManager wallpaperManager;
    WallpaperViewPagerAdapter wallpaperViewPagerAdapter;
    ProgressBar progressBarSetWall;
    // Picasso holds a Target only weakly, so the pending one is kept here until it is called.
    Target target;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_display);
        setWallpaper = findViewById(R.id.setWallpaper);
        progressBarSetWall = findViewById(R.id.progressBarSetWall);
        // getExtras() is null when the intent has no extras, so the launching intent must carry
        // WallpaperArray; currentPosition defaults to the first page.
        wallpapersArrayList = (ArrayList<Wallpapers>) getIntent().getExtras().getSerializable("WallpaperArray");
        viewPager = findViewById(R.id.viewPager2);
        wallpaperViewPagerAdapter = new WallpaperViewPagerAdapter(this, wallpapersArrayList);
        viewPager.setAdapter(wallpaperViewPagerAdapter);
        // This is set after setAdapter so the pager has pages to move to.
        viewPager.setCurrentItem(getIntent().getIntExtra("currentPosition", 0));
    }

    public void button_show_dialog(View view) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(WallpaperDisplay.this);
        View mView = getLayoutInflater().inflate(R.layout.layout_wallpaper_alert_dialog, null);
        Button buttonHome = mView.findViewById(R.id.buttonHome);
        Button buttonLock = mView.findViewById(R.id.buttonLock);
        Button buttonBoth = mView.findViewById(R.id.buttonBoth);
        mBuilder.setView(mView);
        // The dialog is created before the listeners are attached so each listener can dismiss it.
        AlertDialog dialog = mBuilder.create();
        buttonHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setWallpaperFunctn("HOME");
            }
        });
        buttonLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setWallpaperFunctn("LOCK");
            }
        });
        buttonBoth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setWallpaperFunctn("BOTH");
            }
        });
        dialog.show();
    }

    /**
     * screen must be "HOME", "LOCK" or "BOTH"; any other value downloads the image but changes
     * nothing. The URL comes from the page shown when the call is made.
     */
    private void setWallpaperFunctn(final String screen) {
        // The progress bar stays visible until either Picasso callback hides it.
        progressBarSetWall.setVisibility(View.VISIBLE);
        // The URL is taken before the download starts, so swiping during the load does not change
        // which image is set.
        String url = wallpapersArrayList.get(viewPager.getCurrentItem()).getImgUrl();
        wallpaperManager = WallpaperManager.getInstance(WallpaperDisplay.this);
        Picasso.with(this).load(url).into(target = new Target() {
            @Override
            public void onBitmapLoaded (final Bitmap bitmap, Picasso.LoadedFrom from){
                if (screen.equals("HOME")) {
                    try {
                        // The flag selects the home screen (FLAG_SYSTEM) or the lock screen
                        // (FLAG_LOCK); a null crop uses the whole bitmap, and false keeps the
                        // image out of backups.
                        wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(WallpaperDisplay.this, "Wallpaper could not be set", Toast.LENGTH_SHORT).show();
                    }
                } else if (screen.equals("LOCK")) {
                    try {
                        wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(WallpaperDisplay.this, "Wallpaper could not be set", Toast.LENGTH_SHORT).show();
                    }
                } else if (screen.equals("BOTH")) {
                    // BOTH makes two separate calls: if the first succeeds and the second throws,
                    // home is changed but lock is not, and one toast is shown.
                    try {
                        wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                        wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(WallpaperDisplay.this, "Wallpaper could not be set", Toast.LENGTH_SHORT).show();
                    }
                }
                // Hidden after any choice, including one whose set failed.
                progressBarSetWall.setVisibility(View.GONE);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                progressBarSetWall.setVisibility(View.GONE);
                Toast.makeText(WallpaperDisplay.this, "Wallpaper could not be set", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });
    }
}
