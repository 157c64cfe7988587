/*
 * Collects a name, email and suggestion and writes them as one new child under Suggestions in the
 * Firebase Realtime Database. The submit handler checks the three fields in order and flags only
 * the first empty one. When all three are filled, it builds a Suggestions entity, pushes it under
 * a generated key, shows a toast and closes. A banner ad is requested when the screen opens.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valrelio.allaboutgames_tipswallpapersupdates.Entities.Suggestions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class SuggestionsActivity extends AppCompatActivity {
    Button submitBtnSuggestion,backButtonSuggestions;
    EditText editTextName,editTextEmail,editTextSuggestion;
    DatabaseReference db;
    Suggestions suggestions;
    AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView so the form takes the dark or light style.
        if(getApplicationContext().getSharedPreferences("myPrefs", MODE_PRIVATE).getBoolean("isDarkThemeDefault", false)){
            setTheme(R.style.DarkTheme);
        }else{
            setTheme(R.style.AppTheme);
        }
        setContentView(R.layout.activity_suggestions);
        mAdView = findViewById(R.id.adViewSuggestion);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        editTextName = findViewById(R.id.editTextName);
        editTextEmail = findViewById(R.id.editTextEmail);
        editTextSuggestion = findViewById(R.id.editTextSuggestion);
        submitBtnSuggestion = findViewById(R.id.submitBtnSuggestion);
        backButtonSuggestions = findViewById(R.id.backButtonSuggestions);
        backButtonSuggestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        db = FirebaseDatabase.getInstance().getReference().child("Suggestions");
        submitBtnSuggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty field fails, so a field of spaces passes; checking stops
                // at the first empty field, so with name and email both blank only the name shows
                // an error.
                if (editTextName.getText().toString().equals("")){
                    editTextName.setError("Name Required");
                }else if (editTextEmail.getText().toString().equals("")){
                    editTextEmail.setError("Email Required");
                }else if (editTextSuggestion.getText().toString().equals("")){
                    editTextSuggestion.setError("Please Mention Your Comment");
                }else {
                    suggestions = new Suggestions();
                    suggestions.setName(editTextName.getText().toString());
                    suggestions.setEmail(editTextEmail.getText().toString());
                    suggestions.setSuggestion(editTextSuggestion.getText().toString());
                    // push() creates a unique child key, so each submission is stored as a
                    // separate entry; the write isn't awaited, so the toast and finish happen
                    // straight away.
                    db.push().setValue(suggestions);
                    Toast.makeText(SuggestionsActivity.this, "Submitted", Toast.LENGTH_SHORT).show();
                    finish();
                }

            }
        });
    }
}
