/*
 * Launches the splash for each ad provider, online and offline. Each launch must start exactly one
 * MainActivity intent and leave MainActivity.items with the 12 wallpapers plus the expected native
 * ads. Each ImageItem's ad flag must also match that path. A second test destroys the splash after
 * 300 ms and idles 20 s to check that nothing is started afterwards.
 */
package com.galretra.development;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.ads.ImageItem;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The splash, on every provider path and offline: the list is loaded once and the grid opens once. */
public class SplashTest extends AppTest {

    /**
     * path labels every assert, so a failure names the provider and network state; native ads are
     * counted as the sum of nativeAds and nativeAdDetails.
     */
    private void assertLaunch(String adType, boolean online, boolean adsEnabled, int nativeAds) throws Exception {
        resetApp();
        setOnline(online);
        List<Intent> started = launch(adType);
        String path = adType + (online ? " online" : " offline");
        assertEquals(path, 1, started.size());
        assertEquals(path, MainActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(path, 12 + nativeAds, MainActivity.items.size());
        assertEquals(path, nativeAds, MainActivity.nativeAds.size() + MainActivity.nativeAdDetails.size());
        for (Object item : MainActivity.items) {
            if (item instanceof ImageItem) {
                assertEquals(path, adsEnabled, ((ImageItem) item).isAdEnabled());
            }
        }
    }

    @Test
    public void everyPathLoadsTheListOnceAndOpensTheGridOnce() throws Exception {
        // AdMob reads the interstitial right after asking for it, so its items start with ads off.
        assertLaunch("admob", true, false, 5);
        assertLaunch("applovin", true, true, 0);
        assertLaunch("startapp", true, true, 5);
        assertLaunch("admob", false, false, 0);
        assertLaunch("applovin", false, false, 0);
        assertLaunch("startapp", false, false, 0);
    }

    @Test
    public void leavingTheSplashEarlyOpensNothing() throws Exception {
        for (String adType : new String[] {"admob", "applovin", "startapp"}) {
            MyApplication.adType = adType;
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            // 300 ms leaves the splash partway through its work; the 20 s idle after destroy gives
            // any pending callback time to fire.
            idle(300);
            splash.pause().stop().destroy();
            idle(20000);
            assertEquals(adType, 0, started().size());
        }
    }
}
