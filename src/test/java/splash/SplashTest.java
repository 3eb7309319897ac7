/*
 * Robolectric tests of the splash activity that check when Start becomes enabled and what a click
 * on it leads to. Each test builds the activity after Host has created the manifest's providers,
 * then moves the main looper's fake clock forward in exact steps. The ad and banner flags live in
 * static fields on MainMenuActivity, LightActivity and SplashScreenActivity, so they carry over
 * between tests in the same process. Each test keeps its controller in a field so tearDown can
 * close it and put the process lifecycle into the background.
 */
package splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.LightActivity;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.MainMenuActivity;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.SplashScreenActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Date;

import app.storage.ConsentManager;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import start.Host;

/** The splash: consent update, remote config defaults, Start after 5 s. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Set by the tests that build their own activity. It stays null in the last test, and
     * Host.toBackground skips a null controller.
     */
    private ActivityController<SplashScreenActivity> controller;

    @Before
    public void setUp() {
        // Drops the static ConsentManager instance so that nothing an earlier test left in it
        // reaches the splash built here.
        ConsentManager.instance = null;
    }

    @After
    public void tearDown() {
        // Closes the activity and idles 700 ms, so the next test starts with the process lifecycle
        // in the background.
        Host.toBackground(controller);
    }

    @Test
    public void startIsEnabledAfterFiveSecondsWithDefaultsAppliedAndOpensMenuThroughTheInterstitial() throws Exception {
        // Each flag is set to the opposite of its config default: the counter 0 instead of 3, the
        // ads and banners false instead of true, and isApplovinEnable true instead of false. The
        // assertions below can then pass only if the splash wrote every one of them.
        MainMenuActivity.interServerClick = 0;
        MainMenuActivity.emergencyAd = MainMenuActivity.sosAd = MainMenuActivity.fullWhiteAd = false;
        MainMenuActivity.colorScreenAd = MainMenuActivity.alarmAd = MainMenuActivity.ledScrollAd = false;
        MainMenuActivity.settingAd = LightActivity.interTorchActive = false;
        MainMenuActivity.mainBanner = MainMenuActivity.torchBanner = MainMenuActivity.ledBanner = false;
        MainMenuActivity.settingBanner = MainMenuActivity.alarmBanner = false;
        SplashScreenActivity.isApplovinEnable = true;

        // Providers are created before the activity, the same order a device uses. setup() then
        // drives create, start and resume.
        Host.createProviders();
        controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        SplashScreenActivity splash = controller.get();
        // Straight after setup the 5 s timer has not fired yet, so Start is disabled and the
        // progress bar still shows.
        assertFalse(splash.start.isEnabled());
        assertEquals(View.VISIBLE, splash.progressBar.getVisibility());

        // res/xml/remote_config_defaults.xml, through fetch and activate
        assertEquals(3, MainMenuActivity.interServerClick);
        assertTrue(MainMenuActivity.emergencyAd && MainMenuActivity.sosAd && MainMenuActivity.fullWhiteAd
                && MainMenuActivity.colorScreenAd && MainMenuActivity.alarmAd && MainMenuActivity.ledScrollAd
                && MainMenuActivity.settingAd && LightActivity.interTorchActive);
        assertTrue(MainMenuActivity.mainBanner && MainMenuActivity.torchBanner && MainMenuActivity.ledBanner
                && MainMenuActivity.settingBanner && MainMenuActivity.alarmBanner);
        // This flag turned from true to false, so the defaults switch it off rather than leave it
        // alone.
        assertFalse(SplashScreenActivity.isApplovinEnable);
        assertTrue(splash.interSplashEnabled);

        // 4900 ms is just short of the delay. The next 100 ms reaches exactly 5000 ms, which shows
        // that Start is enabled at 5 s and not before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertFalse(splash.start.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.start.isEnabled());
        assertEquals(View.GONE, splash.progressBar.getVisibility());

        // The interstitial must already be loaded before Start is clicked, because the success
        // path below shows it.
        assertNotNull(splash.interstitialSplashAd);

        // The click only shows the loading dialog. No activity starts until the 1500 ms task has
        // run.
        splash.start.performClick();
        assertTrue(splash.loadingDialog.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Moves the fake clock past the 1500 ms post, so the ad task runs and the interstitial's
        // callbacks are delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // SplashAdCallback: shown (ad cleared), dismissed (dialog closed, menu opened, splash finished).
        assertNull(splash.interstitialSplashAd);
        assertFalse(splash.loadingDialog.isShowing());
        assertEquals(MainMenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startOpensMenuWhenTheInterstitialIsGoneBeforeTheAdTask() throws Exception {
        Host.createProviders();
        controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        SplashScreenActivity splash = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        splash.start.performClick();
        // The ad is cleared after the click but before the 1500 ms task runs. This takes the path
        // with no interstitial, and the menu must still open straight away.
        splash.interstitialSplashAd = null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(splash.loadingDialog.isShowing());
        assertEquals(MainMenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void clickAfterOnDestroyDoesNothing() {
        controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        SplashScreenActivity splash = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The activity is destroyed first, so the click lands on a dead activity. It must neither
        // start the menu nor finish.
        controller.pause().stop().destroy();
        splash.start.performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void counterIsReadFromActiveConfigElseDefault() throws Exception {
        // setupActivity leaves the controller field null, so tearDown has nothing to close here.
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        // Puts a config straight into the handler's cache of activated configs, so
        // applyRemoteConfig reads it without a fetch. The string "7" parses to the counter value
        // 7.
        splash.remoteConfig.getHandler.activatedConfigsCache.put(new ConfigContainer(new JSONObject().put("intr_counter", "7"), new Date(), null, null, 0L));
        splash.applyRemoteConfig();
        assertEquals(7, MainMenuActivity.interServerClick);

        // A value that is not a number counts as missing.
        splash.remoteConfig.getHandler.activatedConfigsCache.put(new ConfigContainer(new JSONObject().put("intr_counter", "x"), new Date(), null, null, 0L));
        splash.applyRemoteConfig();
        // "x" does not parse, so the counter falls back to the default of 3 that the first test
        // sees.
        assertEquals(3, MainMenuActivity.interServerClick);
    }
}
