package com.galretra.development;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.ads.ImageItem;

import java.util.List;

import org.junit.Test;

/**
 * Job 1 and 2: the launcher opens the main screen once, with the list loaded once. Run alone, with
 * -DadType=admob|applovin|startapp, it is the app's start command: it prints what the main screen shows.
 */
public class StartTest extends AppTest {

    @Test
    public void launcherOpensTheGridOnce() throws Exception {
        List<Intent> started = launch(System.getProperty("adType", "admob"));
        assertEquals(1, started.size());
        assertEquals(MainActivity.class.getName(), started.get(0).getComponent().getClassName());
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class, started.get(0)).setup().get();
        idle(1000);
        List<String> screen = screen(main);
        System.out.println("Main screen (" + MyApplication.adType + "):");
        for (String line : screen) {
            System.out.println("  " + line);
        }
        assertEquals(12, MainActivity.items.stream().filter(item -> item instanceof ImageItem).count());
        assertEquals(MainActivity.items.size() + 1, screen.size());
    }
}
