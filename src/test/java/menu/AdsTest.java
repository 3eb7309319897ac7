package menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.LightActivity;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.MainMenuActivity;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.MyApplication;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.SplashScreenActivity;
import com.elrotia.disco.music.color.shining.multiple.flashlight.util.AppOpenManager;
import com.google.android.gms.ads.appopen.AppOpenAd;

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

    @Before
    public void setUp() {
        SplashScreenActivity.removeAdsPurchased = false;
        LightActivity.interTorchActive = true;
        ConsentManager.instance = null;
    }

    // The host's part: Robolectric creates no manifest-merged providers, so nothing starts
    // ProcessLifecycleOwner; the test moves the app to the foreground or background itself.
    private static void process(Lifecycle.Event event) {
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).handleLifecycleEvent(event);
    }

    @After
    public void toBackground() {
        process(Lifecycle.Event.ON_STOP);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void splashStartShowsTheLoadedInterstitialThenOpensTheMenu() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        process(Lifecycle.Event.ON_RESUME);
        idle(5000);
        assertNotNull(splash.interstitialSplashAd);

        splash.start.performClick();
        assertTrue(splash.loadingDialog.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        idle(1500);
        // SplashAdCallback: shown (ad cleared), dismissed (dialog closed, menu opened, splash finished).
        assertNull(splash.interstitialSplashAd);
        assertFalse(splash.loadingDialog.isShowing());
        assertEquals(MainMenuActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private LightActivity torch() {
        // The host's part: a camera with a flash and media info for the tick sound.
        TorchTest.host();
        LightActivity light = Robolectric.buildActivity(LightActivity.class).setup().get();
        process(Lifecycle.Event.ON_RESUME);
        idle(0);
        return light;
    }

    @Test
    public void torchBackShowsTheInterstitialOnceTheCounterIsReached() {
        MainMenuActivity.interCounter = 2;
        MainMenuActivity.interServerClick = 2;
        LightActivity light = torch();
        assertNotNull(light.interstitialAd);

        light.onBackPressed();
        assertTrue(light.loadingDialog.isShowing());
        assertFalse(light.isFinishing());

        idle(1500);
        assertEquals(0, MainMenuActivity.interCounter);
        assertNull(light.interstitialAd);
        assertFalse(light.loadingDialog.isShowing());
        assertTrue(light.isFinishing());
    }

    @Test
    public void torchBackBelowTheCounterCountsUpAndFinishes() {
        MainMenuActivity.interCounter = 0;
        MainMenuActivity.interServerClick = 2;
        LightActivity light = torch();

        light.onBackPressed();
        assertEquals(1, MainMenuActivity.interCounter);
        assertNull(light.loadingDialog);
        assertTrue(light.isFinishing());
    }

    @Test
    public void appOpenAdShowsWhenTheAppReturnsToTheForeground() {
        ActivityController<MainMenuActivity> menu = Robolectric.buildActivity(MainMenuActivity.class).setup();
        process(Lifecycle.Event.ON_RESUME);
        AppOpenManager manager = new AppOpenManager(MyApplication.instance);
        idle(0);
        AppOpenAd first = manager.appOpenAd;
        assertNotNull(first);

        // To the background and back.
        menu.pause().stop();
        process(Lifecycle.Event.ON_STOP);
        idle(1000);
        assertEquals(first, manager.appOpenAd);
        menu.restart().start().resume();
        process(Lifecycle.Event.ON_RESUME);
        idle(0);
        // The first ad was shown and dismissed, and the next one is loaded.
        assertNotNull(manager.appOpenAd);
        assertNotSame(first, manager.appOpenAd);
        assertFalse(manager.isShowingAd);
    }
}
