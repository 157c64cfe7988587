/*
 * Checks the News tab: articles are listed in counter order, a refresh gives the same list without
 * repeating entries, and tapping an article opens its URL with ACTION_VIEW.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** Job 7: the News tab. */
public class NewsTest extends AppTest {

    @Test
    public void articlesByCounterRefreshWithoutRepeatsAndOpenTheirUrl() throws Exception {
        Home home = startHome();
        tab(home, R.id.navigation_news);
        assertEquals(View.GONE, home.findViewById(R.id.shimmer3).getVisibility());
        List<String> byCounter = Arrays.asList("Castle Quest gets a sequel", "Sky Racers season 5 announced", "Space Miners update 1.4");
        assertEquals(byCounter, titles(home.findViewById(R.id.recyclerViewNews)));

        // A pull calls the layout's refresh listener; the gesture itself is the library's.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is private in SwipeRefreshLayout, so reflection is the only way to call it
        // without a touch gesture.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.findViewById(R.id.pullToRefresh))).onRefresh();
        idle(0);
        RecyclerView news = home.findViewById(R.id.recyclerViewNews);
        // An unchanged list after the refresh shows the reload replaces rows instead of appending
        // them.
        assertEquals(byCounter, titles(news));

        row(news, 1).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://news.example.com/articles/1", open.getDataString());
    }
}
