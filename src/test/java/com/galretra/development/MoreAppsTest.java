/*
 * Checks the "More apps" menu item of the main screen: it builds the options menu on a grid
 * activity, selects the first item, finds the RecyclerView inside the latest dialog and clicks the
 * icon of the first row. The first click is expected to give an intent with a market: details uri
 * for the listed package. Then Robolectric is told to check activities and a browser that takes
 * http VIEW intents is registered. After that, the same click is expected to give the http store
 * uri instead.
 */
package com.galretra.development;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.oman27.wallpaperff.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

/** Job 13: "More apps" lists the publisher's other apps; a tap opens the store listing, or the web one. */
public class MoreAppsTest extends AppTest {

    /**
     * Depth-first search that returns the first RecyclerView in child order, or null if the tree
     * has none; a leaf that is not a ViewGroup ends the loop at once, because the instanceof test
     * is part of the loop condition.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void moreAppsOpensTheStoreListingOrTheWebListing() {
        MainActivity main = openGrid(new Intent(app, MainActivity.class));
        RoboMenu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        assertEquals("More apps", menu.getItem(0).getTitle());
        main.onOptionsItemSelected(menu.getItem(0));
        idle(100);
        RecyclerView apps = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(3, apps.getChildCount());
        assertEquals("com.example.moreapps.app1", text(apps.getChildAt(0), R.id.tv_android).toString());

        View icon = apps.getChildAt(0).findViewById(R.id.img_android);
        icon.performClick();
        List<Intent> started = started();
        assertEquals(Uri.parse("market://details?id=com.example.moreapps.app1"), started.get(0).getData());

        // With no store app to take it, the web listing opens instead.
        shadowOf(app).checkActivities(true);
        // With activity checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException; only this browser for http is registered, and nothing for
        // market:, so the second click is expected to give the web uri.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        web.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        icon.performClick();
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.example.moreapps.app1"), started().get(0).getData());
    }
}
