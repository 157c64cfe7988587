/*
 * Settings screen with a banner ad, a favourites list, a store rating, a dark-theme switch and
 * links to the about and suggestions screens. The favourites button collects the keys stored with
 * value 1 in favPrefs and hands them to GameDetailsActivity. The rating and the theme flag are
 * stored in myPrefs. Each is restored into its widget before its listener is attached, so
 * restoring triggers no action. Toggling the switch saves the flag and recreates the host
 * activity.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates.ui.more;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RatingBar;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.valrelio.allaboutgames_tipswallpapersupdates.AboutUsActivity;
import com.valrelio.allaboutgames_tipswallpapersupdates.GameDetailsActivity;
import com.valrelio.allaboutgames_tipswallpapersupdates.R;
import com.valrelio.allaboutgames_tipswallpapersupdates.SuggestionsActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Map;

public class MoreFragment extends Fragment {
    Button seeFavButton, aboutUsButton, suggestionsButton;
    Context context;
    /**
     * Refilled from favPrefs on every favourites click.
     */
    Map<String,?> favMap;
    RatingBar ratingBar;


    Switch darkSwitch; // autochange
    AdView mAdView;
    // on creation
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        final View root = inflater.inflate(R.layout.fragment_more, container, false);
        mAdView = root.findViewById(R.id.adViewMore);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        darkSwitch = root.findViewById(R.id.buttonMore1);
        ratingBar = root.findViewById(R.id.ratingBar);
        suggestionsButton = root.findViewById(R.id.buttonMore3);
        aboutUsButton = root.findViewById(R.id.buttonMore2);

        seeFavButton = root.findViewById(R.id.seeFavButton);
        // favorite button listener
        seeFavButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> favList = new ArrayList<>();

                // getAll returns every stored key. Each value's text is parsed as an int and the
                // key is kept only when it equals 1, so a key stored with 0 is left out.
                SharedPreferences shared = getContext().getSharedPreferences("favPrefs", Context.MODE_PRIVATE);
                favMap = shared.getAll();

                for(Map.Entry<String,?> entry : favMap.entrySet()){ // if fav value == 1
                    if(Integer.parseInt(entry.getValue().toString()) == 1) {
                        favList.add(entry.getKey());
                    }
                }

                Intent intent = new Intent(context, GameDetailsActivity.class);
                // The collected keys go out as favList, labelled "Favorites", in the map's
                // iteration order.
                intent.putStringArrayListExtra("favList", favList);
                intent.putExtra("game_name", "Favorites");
                startActivity(intent);
            }
        });

        // Restored before the rating listener is attached, so showing the saved value doesn't save
        // it again or open the store page. Defaults to 0 stars.
        ratingBar.setRating(getContext().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getFloat("modifiedRating", 0.0f));

        aboutUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AboutUsActivity.class);
                startActivity(intent);
            }
        });

        // ratingbar listener
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Every change saves the new rating first, then opens the store page through the
                // market scheme, or on the web without a store app.
                savePrefsData(rating);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.valrelio.allaboutgames_tipswallpapersupdates")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.valrelio.allaboutgames_tipswallpapersupdates")));
                }
            }
        });
        // autochange
        boolean isDarkTheme = getActivity().getApplicationContext().getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
                .getBoolean("isDarkThemeDefault", false);
        // Checked before the listener is set; otherwise restoring true would call restartApp on
        // every creation and recreate the activity again and again.
        if (isDarkTheme){
            darkSwitch.setChecked(true);
        }
        darkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches pass isChecked straight through as the new theme flag.
                if (isChecked) {
                    restartApp(root, true);
                } else {
                    restartApp(root,false);
                }
            }
        });

        // suggestions button
        suggestionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SuggestionsActivity.class);
                startActivity(intent);
            }
        });

        return root;
    }

    // for saving data mostly
    public void savePrefsData(float rating){
        SharedPreferences myPrefs = getContext().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor myEditor = myPrefs.edit();
        myEditor.putFloat("modifiedRating", rating);
        myEditor.commit();
    }

    /**
     * Reaches the same myPrefs file through the application context and commits the flag
     * synchronously. The value is therefore stored before recreate rebuilds the activity and this
     * fragment.
     */
    public void restartApp(View view, boolean isDark){
        SharedPreferences myPrefs = getActivity().getApplicationContext().
                getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor myEditor = myPrefs.edit();
        myEditor.putBoolean("isDarkThemeDefault", isDark);

        myEditor.commit();

        // Recreating rebuilds this fragment. The switch is then restored from the saved flag with
        // no listener attached, so it doesn't fire again.
        getActivity().recreate(); // restart without exiting

    }
}
