/*
 * Splash screen that decides where the app goes at start: the intro, the home screen, an update
 * prompt or a network error. onCreate starts a Firebase Remote Config fetch and then checks
 * connectivity at once. With a network and the intro not yet seen (isIntroOpened false), it opens
 * IntroActivity right away; with no network, it shows a retry dialog. When the fetch succeeds,
 * compulsory_version_code and new_version_code are compared with the installed versionCode. A
 * higher compulsory code shows a blocking update-or-exit dialog, a higher new code offers
 * update-or-later, and otherwise the daily_tip is shown for two seconds before startApp. startApp
 * opens Home only when isIntroOpened is true.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;

public class SplashActivity extends AppCompatActivity {
    ProgressBar progressBar1;
    Animation btnAnim;
    TextView textViewTip;
    /**
     * Delay in milliseconds between showing the daily tip and opening Home.
     */
    private static int SPLASH_TIME_OUT = 2000;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Set by getAppVersion, which replaces it on each call.
     */
    private PackageInfo pInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView to apply to the splash layout.
        if (getApplicationContext().getSharedPreferences("myPrefs", MODE_PRIVATE).getBoolean("isDarkThemeDefault", false)) {
            setTheme(R.style.SplashThemeDark);
        } else {
            setTheme(R.style.SplashTheme);
        }
        setContentView(R.layout.activity_splash);
        progressBar1 = findViewById(R.id.progressBar1);
        textViewTip = findViewById(R.id.textViewTip);
        // Animation applied to the tip text when exitSplash shows it.
        btnAnim = AnimationUtils.loadAnimation(this, R.anim.button_animation);
        HashMap<String, Object> firebaseDefaultMap = new HashMap<>();
        // The default for new_version_code is the installed version, so when the remote value is
        // absent the optional-update check compares equal and is skipped.
        firebaseDefaultMap.put("new_version_code", String.valueOf(getAppVersion()));
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(10)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // Settings and defaults are applied asynchronously, but both calls are issued before
        // fetchAndActivate.
        mFirebaseRemoteConfig.setDefaultsAsync(firebaseDefaultMap);
        // Home is reached only from this callback, and only when the fetch succeeds; a failed fetch
        // offers a retry unless the activity has already moved on or shows the network dialog.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            // Values come back as strings and are parsed below; the compulsory
                            // check runs first, so it wins when both codes are higher.
                            String newCode = mFirebaseRemoteConfig.getString("new_version_code");
                            String compCode = mFirebaseRemoteConfig.getString("compulsory_version_code");
                            String daily_tip = mFirebaseRemoteConfig.getString("daily_tip");
                            // Example: installed 5, compulsory 6 and new 7 give the compulsory
                            // dialog; installed 5, compulsory 5 and new 7 give the optional one;
                            // all at 5 go to exitSplash.
                            if (Integer.parseInt(compCode) > getAppVersion()) {
                                showCompulsoryDialog();
                                progressBar1.setVisibility(View.GONE);
                            } else if (Integer.parseInt(newCode) > getAppVersion()) {
                                String appPackageName = "com.valrelio.allaboutgames_tipswallpapersupdates";
                                showTheDialog(appPackageName);
                                progressBar1.setVisibility(View.GONE);
                            } else {
                                exitSplash(daily_tip);
                            }
                        } else if (!isFinishing() && progressBar1.getVisibility() == View.VISIBLE) {
                            progressBar1.setVisibility(View.GONE);
                            new AlertDialog.Builder(SplashActivity.this)
                                    .setTitle("Internet Problem!!")
                                    .setMessage("Please make sure you have good network and try again.")
                                    .setCancelable(false)
                                    .setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            // recreate() reruns onCreate, which starts a new fetch
                                            // and a new connectivity check.
                                            recreate();
                                        }
                                    })
                                    .show();
                        }
                    }
                });
        // This runs right after the fetch starts, before its callback; NetworkInfo is null when no
        // network is active.
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            // When the intro hasn't been opened yet, the splash finishes here without waiting for
            // the fetch.
            boolean firstStart = getApplicationContext().getSharedPreferences("myPrefs", MODE_PRIVATE).getBoolean("isIntroOpened", false);
            if (!firstStart) {
                Intent i = new Intent(this, IntroActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim);
                finish();
            }
        } else {
            // Cancelling with back calls onBackPressed to leave the splash; Try Again recreates
            // it.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Internet Problem!!")
                    .setMessage("Please make sure you have good network and try again.")
                    .setCancelable(true)
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            onBackPressed();
                        }
                    })
                    .setPositiveButton("Try Again",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    recreate();
                                }
                            }
                    );
            AlertDialog alert = builder.create();
            alert.show();
            // The hidden progress bar is the signal the fetch-failure branch reads, so it does not
            // add a second network dialog on top of this one.
            progressBar1.setVisibility(View.GONE);
        }
    }

    /**
     * Blocking update dialog: it can't be cancelled, Update opens the store listing, and Exit
     * finishes the splash, so neither button continues into the app. The listeners are attached
     * after show() because getButton returns null before the dialog is shown, and a listener set
     * this way does not dismiss the dialog, so it is still up when the user comes back from the
     * store.
     */
    private void showCompulsoryDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("Update Required")
                .setMessage("Please Update your app before you continue")
                .setPositiveButton("Update", null)
                .setNegativeButton("Exit", null)
                .show();
        alertDialog.setCancelable(false);
        Button positivebtn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positivebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = "com.valrelio.allaboutgames_tipswallpapersupdates";
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        Button negativebtn = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Optional-update dialog for package appPackageName; Later carries on into the app.
     */
    private void showTheDialog(String appPackageName) {

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("New Version Available")
                .setMessage("Please Update your app to enjoy new Features")
                .setPositiveButton("Update", null)
                .setNegativeButton("Later", null)
                .show();
        alertDialog.setCancelable(false);
        // As in showCompulsoryDialog, Update leaves the dialog open, so after visiting the store
        // the user can still pick Later.
        Button positivebtn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positivebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        Button negativebtn = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startApp moves on only when isIntroOpened is true; otherwise the dialog is
                // dismissed and the splash stays on screen.
                startApp();
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Returns the installed versionCode, used both for the remote-config default and for the two
     * update comparisons.
     */
    private int getAppVersion() {
        pInfo = null;
        try {
            pInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pInfo.versionCode;
    }

    /**
     * Shows the tip with the animation and keeps the progress bar visible for SPLASH_TIME_OUT
     * (2000 ms) before calling startApp; the Handler posts to the main thread, where onComplete
     * runs.
     */
    private void exitSplash(String daily_tip) {
        textViewTip.setAnimation(btnAnim);
        textViewTip.setText("Daily Fact: "+daily_tip);
        progressBar1.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startApp();
            }
        }, SPLASH_TIME_OUT);
    }
    /**
     * Reached from the tip delay and from Later; the transition override follows startActivity so
     * it applies to that launch, and finish() keeps back from Home from returning to the splash.
     */
    private void startApp(){
        boolean firstStart = getApplicationContext().getSharedPreferences("myPrefs", MODE_PRIVATE).getBoolean("isIntroOpened", false);
        if (firstStart) {
            Intent homeIntent = new Intent(this, Home.class);
            startActivity(homeIntent);
            overridePendingTransition(R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim);
            finish();
        }
    }
}
