/*
 * Hosts the bottom-navigation screens. onCreate applies the theme saved in shared preferences
 * before inflating, starts the Mobile Ads SDK, and links the bottom bar to the navigation
 * controller of nav_host_fragment. onBackPressed requires two Back presses within two seconds to
 * leave from the "Tricks" destination. The flag and toast fields carry that state between a press
 * and the delayed reset.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class Home extends AppCompatActivity {

    private AppBarConfiguration mAppBarConfiguration;
    /**
     * Set by the first Back press on Tricks and cleared 2000 ms later by the posted Runnable.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Kept so that the second press can cancel the toast if it is still showing.
     */
    Toast backToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sh = getApplicationContext().getSharedPreferences("myPrefs", MODE_PRIVATE);
        boolean isDarkTheme = sh.getBoolean("isDarkThemeDefault",false);
        if(isDarkTheme){
            setTheme(R.style.DarkTheme);
        } else {
            setTheme(R.style.AppTheme);
        }
        setContentView(R.layout.activity_home);
        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Nothing waits for initialization to finish, and the completion callback is empty.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupWithNavController(navView, navController);
    }
    @Override
    public void onBackPressed() {
        // The label of the current destination tells which tab is open; only a label equal to
        // "Tricks" gets the double-press rule.
        CharSequence currentTabTitle = Navigation.findNavController(this, R.id.nav_host_fragment).getCurrentDestination().getLabel();
        if(!currentTabTitle.equals("Tricks")){
            super.onBackPressed();
        } else {
            // A second press inside the window cancels the toast and performs the normal Back
            // action.
            if (doubleBackToExitPressedOnce) {
                backToast.cancel();
                super.onBackPressed();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            backToast = Toast.makeText(this, "Please click BACK again to exit.", Toast.LENGTH_SHORT);
            backToast.show();

            // A Handler created without a looper uses the current thread's looper, here the main
            // thread. After 2000 ms the flag resets, so a press at, say, 2.5 s shows the toast
            // again instead of exiting.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }
}
