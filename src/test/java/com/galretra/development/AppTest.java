/*
 * Base for the app-level tests. Each test starts from cleared static lists, AdMob as the provider
 * and no pending action, and ends by destroying the image loader if it was set up, so no state
 * carries into the next test. launch starts the manifest's launcher and collects every screen it
 * opens over 20 s; openGrid, tap and screen open the grid, press a cell and turn the grid into
 * text lines. Time moves only when idle advances the paused main looper.
 */
package com.galretra.development;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.oman27.wallpaperff.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the app under Robolectric as it joins itself: screens from their intents, the main looper run on. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;
    /**
     * The active network as each test begins, kept so that setOnline(true) can restore it.
     */
    protected NetworkInfo network;

    @Before
    public void resetApp() {
        app = RuntimeEnvironment.getApplication();
        network = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        MainActivity.items.clear();
        MainActivity.nativeAds.clear();
        MainActivity.nativeAdDetails.clear();
        MyApplication.adType = "admob";
        MyApplication.pendingAdAction = "";
    }

    @After
    public void destroyImageLoader() {
        // ImageLoader is a singleton, so its setup would otherwise outlast the test; it is only
        // destroyed once it has been set up.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    /** Runs the main looper's clock on, in steps, giving the image loaders' threads time to post back. */
    protected static void idle(long millis) {
        // Works in 50 ms steps, rounding up: idle(120) runs steps at t 0, 50 and 100, so 150 ms in
        // all.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 50 ms of looper time plus a 5 ms real sleep, about 10 s of looper
        // time, for work on other threads to post back; the final assert fails the test if the
        // condition never holds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle(50);
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    protected void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline is a null active network, which is how ConnectivityManager reports no
        // connection.
        shadowOf(cm).setActiveNetworkInfo(online ? network : null);
    }

    /** Starts the launcher activity that the manifest declares and runs on for 20 s; returns the screens it opened. */
    protected List<Intent> launch(String adType) throws Exception {
        MyApplication.adType = adType;
        // Takes the launcher from the package manager, so the test follows whatever activity the
        // manifest declares.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs the activity through create, start and resume.
        Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup();
        List<Intent> started = new ArrayList<>();
        // 200 steps of 100 ms give 20 s of looper time, draining the started screens after each
        // step, in the order they were started.
        for (int t = 0; t < 20000; t += 100) {
            idle(100);
            started.addAll(started());
        }
        return started;
    }

    /** The main screen, as the launch opens it. */
    protected static MainActivity openGrid(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // One more second lets posted work, such as image loads, reach the grid before the caller
        // reads it.
        idle(1000);
        return main;
    }

    /** Taps the wallpaper cell at the position in the grid (laid out by screen()). */
    protected static void tap(MainActivity main, int position) {
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out; the
        // click goes to the img_android view, not to the whole cell.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img_android).performClick();
    }

    /** The screens started since the last call. */
    protected List<Intent> started() {
        List<Intent> started = new ArrayList<>();
        // getNextStartedActivity removes one intent per call and returns null once none are left,
        // so each intent is returned only once.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(next);
        }
        return started;
    }

    /** What the main screen shows, cell by cell in grid order, then the banner. */
    protected static List<String> screen(MainActivity main) {
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        // A 100000 px tall measure lays out every cell at once, not just those that fit on screen;
        // the width stays the grid's own.
        grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, grid.getWidth(), 100000);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // Cells are told apart by the view ids they hold: tv_android marks a wallpaper,
            // my_template an AdMob native ad, and anything else is read as a Start.io cell.
            if (cell.findViewById(R.id.tv_android) != null) {
                lines.add("wallpaper: " + text(cell, R.id.tv_android));
            } else if (cell.findViewById(R.id.my_template) != null) {
                lines.add("AdMob native ad: " + text(cell, R.id.my_template));
            } else {
                lines.add("Start.io native ad: " + text(cell, R.id.title) + " | " + text(cell, R.id.description) + " | " + text(cell, R.id.button));
            }
        }
        ViewGroup banner = MainActivity.adViewContainer;
        // The banner is read as the text of the container's first child, and an empty container
        // gives "none"; adViewContainer must not be null here.
        lines.add("banner: " + (banner.getChildCount() > 0 ? ((TextView) banner.getChildAt(0)).getText() : "none"));
        return lines;
    }

    protected static CharSequence text(View parent, int id) {
        // The id must name a TextView inside that cell.
        return ((TextView) parent.findViewById(id)).getText();
    }

}
