/*
 * Shows the intro layout; on Get Started it stores a flag in myPrefs and replaces itself with
 * Home.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * First-run screen. Its button stores isIntroOpened, which SplashActivity reads on every launch,
 * and opens Home.
 */
public class IntroActivity extends AppCompatActivity {
    Button buttonGetStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        buttonGetStarted = findViewById(R.id.buttonGetStarted);
        buttonGetStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor myEditor = getApplicationContext().getSharedPreferences("myPrefs", MODE_PRIVATE).edit();
                myEditor.putBoolean("isIntroOpened", true);
                // commit writes synchronously, so the flag is stored before Home starts; apply
                // would only queue the write.
                myEditor.commit();
                startActivity(new Intent(IntroActivity.this, Home.class));
                // Finishing takes the intro off the back stack, so pressing Back in Home does not
                // return to it.
                finish();
            }
        });
    }
}
