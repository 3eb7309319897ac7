/*
 * Robolectric tests for when interstitial and app-open ads appear: on leaving the torch screen
 * with back, and on returning the app to the foreground. setUp resets the static ad flags and
 * counters that the activities share. After each test, the opened activity is handed to
 * Host.toBackground. Time is driven by advancing the main looper clock, so delayed ad steps run
 * exactly when a test idles past them.
 */
package menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.LightActivity;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.MainMenuActivity;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.MyApplication;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.SplashScreenActivity;
import com.elrotia.disco.music.color.shining.multiple.flashlight.util.AppOpenManager;
import com.google.android.gms.ads.appopen.AppOpenAd;

import start.Host;
import torch.TorchTest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.storage.ConsentManager;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private ActivityController<?> controller;

    @Before
    public void setUp() throws Exception {
        // Static flags outlive a test, so they are reset before each one.
        SplashScreenActivity.removeAdsPurchased = false;
        LightActivity.interTorchActive = true;
        ConsentManager.instance = null;
        Host.createProviders();
    }

    @After
    public void toBackground() {
        Host.toBackground(controller);
    }

    private static void idle(long millis) {
        // Runs main-looper tasks that fall due within millis of simulated time; idle(0) runs only
        // those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private LightActivity torch() {
        // The host's part: a camera with a flash and media info for the tick sound.
        TorchTest.host();
        controller = Robolectric.buildActivity(LightActivity.class).setup();
        // Lets tasks posted during setup run, such as the interstitial load that the first test
        // checks.
        idle(0);
        return (LightActivity) controller.get();
    }

    @Test
    public void torchBackShowsTheInterstitialOnceTheCounterIsReached() {
        // The counter equals the server value, 2 = 2, so this back press goes through the ad.
        MainMenuActivity.interCounter = 2;
        MainMenuActivity.interServerClick = 2;
        LightActivity light = torch();
        assertNotNull(light.interstitialAd);

        light.onBackPressed();
        assertTrue(light.loadingDialog.isShowing());
        assertFalse(light.isFinishing());

        // After 1500 ms the delayed ad step has run: the counter is back to 0, the ad is used up
        // and the screen is finishing.
        idle(1500);
        assertEquals(0, MainMenuActivity.interCounter);
        assertNull(light.interstitialAd);
        assertFalse(light.loadingDialog.isShowing());
        assertTrue(light.isFinishing());
    }

    @Test
    public void torchBackBelowTheCounterCountsUpAndFinishes() {
        // 0 is below 2, so back counts up to 1 and finishes without ever making the loading
        // dialog.
        MainMenuActivity.interCounter = 0;
        MainMenuActivity.interServerClick = 2;
        LightActivity light = torch();

        light.onBackPressed();
        assertEquals(1, MainMenuActivity.interCounter);
        assertNull(light.loadingDialog);
        assertTrue(light.isFinishing());
    }

    @Test
    public void torchBackWithAdsRemovedFinishes() {
        SplashScreenActivity.removeAdsPurchased = true;
        LightActivity light = torch();

        light.onBackPressed();
        assertTrue(light.isFinishing());
    }

    @Test
    public void appOpenAdShowsWhenTheAppReturnsToTheForeground() {
        ActivityController<MainMenuActivity> menu = Robolectric.buildActivity(MainMenuActivity.class).setup();
        controller = menu;
        AppOpenManager manager = new AppOpenManager(MyApplication.instance);
        idle(0);
        AppOpenAd first = manager.appOpenAd;
        assertNotNull(first);

        // To the background and back.
        menu.pause().stop();
        // One second in the background does not replace the loaded ad.
        idle(1000);
        assertEquals(first, manager.appOpenAd);
        menu.restart().start().resume();
        idle(0);
        // The first ad was shown and dismissed, and the next one is loaded.
        assertNotNull(manager.appOpenAd);
        // A new ad object shows the shown one was replaced rather than kept.
        assertNotSame(first, manager.appOpenAd);
        assertFalse(manager.isShowingAd);
    }
}
