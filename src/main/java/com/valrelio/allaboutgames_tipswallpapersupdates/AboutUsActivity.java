/*
 * Shows the about screen in the user's chosen theme with the build's version name, and closes when
 * the back button is tapped.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plain about screen with the app's name and version.
 */
public class AboutUsActivity extends AppCompatActivity {
    Button backButtonAboutUs;
    TextView textViewVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set before setContentView so the inflated views pick it up; with no
        // stored choice the default false gives AppTheme.
        if(getApplicationContext().getSharedPreferences("myPrefs", MODE_PRIVATE).getBoolean("isDarkThemeDefault", false)){
            setTheme(R.style.DarkTheme);
        }else{
            setTheme(R.style.AppTheme);
        }
        setContentView(R.layout.activity_about_us);
        textViewVersion = findViewById(R.id.textViewVersion);
        textViewVersion.setText("Version " + BuildConfig.VERSION_NAME);
        backButtonAboutUs = findViewById(R.id.backButtonAboutUs);
        backButtonAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() only ends this activity, which returns the user to the screen that
                // opened it.
                finish();
            }
        });
    }
}
