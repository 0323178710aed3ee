/*
 * Launches the app with the adType system property (admob when unset) and opens the grid from the
 * single started MainActivity intent. It prints the screen() lines and checks them: the wallpaper
 * lines must follow WALLPAPERS in order, and the total must be the 12 wallpapers, the native ads
 * and one last banner line.
 */
package com.galretra.development;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/**
 * Jobs 1 to 3: the launcher opens the grid once, with every wallpaper in list order, the native ads
 * among them and, for AdMob, the banner. Run alone with -DadType=admob|applovin|startapp, it is the
 * app's start command: it prints what the main screen shows.
 */
public class StartTest extends AppTest {
    /**
     * The expected grid order; it holds 12 names, which the counts below assume.
     */
    static final List<String> WALLPAPERS = Arrays.asList("Crimson", "Orange", "Gold", "Lime", "Teal", "Sky", "Navy",
            "Violet", "Magenta", "Chocolate", "Slate", "Black");

    @Test
    public void launcherOpensTheGridOnce() throws Exception {
        List<Intent> started = launch(System.getProperty("adType", "admob"));
        assertEquals(1, started.size());
        assertEquals(MainActivity.class.getName(), started.get(0).getComponent().getClassName());

        List<String> screen = screen(openGrid(started.get(0)));
        System.out.println("Main screen (" + MyApplication.adType + "):");
        screen.forEach(line -> System.out.println("  " + line));

        assertEquals(WALLPAPERS.stream().map(name -> "wallpaper: " + name).collect(Collectors.toList()),
                screen.stream().filter(line -> line.startsWith("wallpaper: ")).collect(Collectors.toList()));
        int ads = MainActivity.nativeAds.size() + MainActivity.nativeAdDetails.size();
        assertEquals(MyApplication.adType.equals("applovin") ? 0 : 5, ads);
        // For admob, with 5 ads, this is 12 + 5 + 1 = 18 lines; the last line is the banner, which
        // reads "banner: none" for every provider but admob.
        assertEquals(12 + ads + 1, screen.size());
        assertEquals(MyApplication.adType.equals("admob"), !screen.get(screen.size() - 1).equals("banner: none"));
    }
}
