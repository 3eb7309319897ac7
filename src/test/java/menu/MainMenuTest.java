/*
 * Robolectric tests for the main menu: which screen each button opens, the interstitial shown once
 * a click counter reaches a server value, the banner's loading view, the back-press rate and exit
 * dialogs, and the rate dialog's star outcomes. setUp resets the static counters and ad flags that
 * the activities share. It also sets the server value to 100, so ordinary clicks never reach it.
 * Started activities are read from the shadow's queue, shown dialogs from ShadowDialog, and the
 * rating state from the MyPrefs preferences.
 */
package menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.ActivitySubscriptionRemoveAds;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.ClockColorActivity;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.LightActivity;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.MainMenuActivity;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.ScrollLedClockActivity;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.SettingsActivity;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.SplashScreenActivity;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.alarm.AlarmMenuActivity;
import com.elrotia.disco.music.color.shining.multiple.flashlight.disco_effects.PoliceLightActivityTorch;
import com.elrotia.disco.music.color.shining.multiple.flashlight.disco_effects.StrobeLightActivityTorch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.rating.RateDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Mode 0 is MODE_PRIVATE; these are the preferences whose RatingDone and ShowExitScreen
        // values steer the back press.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0);
        SplashScreenActivity.removeAdsPurchased = false;
        MainMenuActivity.interCounter = 0;
        // 100 is far above the eight clicks any test makes, so the interstitial path stays off
        // unless a test lowers it.
        MainMenuActivity.interServerClick = 100;
        MainMenuActivity.emergencyAd = true;
        MainMenuActivity.mainBanner = true;
    }

    private MainMenuActivity menu() {
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // Runs tasks posted during setup, such as the interstitial load that a test checks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void eachFeatureOpensDirectlyBelowTheCounter() {
        MainMenuActivity activity = menu();
        int[] buttons = {R.id.btn_torch, R.id.btn_emergency, R.id.btn_disco, R.id.btn_color_screen,
                R.id.btn_led_scroller, R.id.btn_alarm, R.id.btn_settings, R.id.btn_remove_ads};
        Class<?>[] screens = {LightActivity.class, PoliceLightActivityTorch.class, StrobeLightActivityTorch.class,
                ClockColorActivity.class, ScrollLedClockActivity.class, AlarmMenuActivity.class,
                SettingsActivity.class, ActivitySubscriptionRemoveAds.class};
        // getNextStartedActivity removes the intent it returns, so each click is matched against
        // its own screen.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        // Seven features count up; remove ads is no feature open.
        assertEquals(7, MainMenuActivity.interCounter);
    }

    @Test
    public void featureOpensThroughTheInterstitialOnceTheCounterIsReached() {
        // 3 = 3, so the next feature click goes through the ad.
        MainMenuActivity.interCounter = 3;
        MainMenuActivity.interServerClick = 3;
        MainMenuActivity activity = menu();
        assertTrue(activity.interstitialAd != null);

        activity.findViewById(R.id.btn_emergency).performClick();
        // The click only shows the progress dialog; no screen starts before the delayed ad step.
        assertTrue(activity.progressDialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // 1500 ms later the ad step has run: the counter is reset, the dialog is dismissed and the
        // screen is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(0, MainMenuActivity.interCounter);
        assertFalse(activity.progressDialog.isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PoliceLightActivityTorch.class.getName(), next.getComponent().getClassName());
        // The next interstitial is loaded after the ad.
        assertTrue(activity.interstitialAd != null);
    }

    @Test
    public void featureOpensWhenTheInterstitialIsGoneBeforeTheAdTask() {
        // 0 against a counter of 0 counts as reached, so the click takes the delayed ad path.
        MainMenuActivity.interServerClick = 0;
        MainMenuActivity activity = menu();
        activity.findViewById(R.id.btn_emergency).performClick();
        // Clearing the ad after the click but before the 1500 ms step checks that the step still
        // opens the screen without it.
        activity.interstitialAd = null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(activity.progressDialog.isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PoliceLightActivityTorch.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void removeAdsIsHiddenOnceAdsArePurchased() {
        SplashScreenActivity.removeAdsPurchased = true;
        MainMenuActivity activity = menu();
        assertEquals(View.GONE, activity.findViewById(R.id.btn_remove_ads).getVisibility());
        // No interstitial is loaded once ads are removed.
        assertNull(activity.interstitialAd);
    }

    @Test
    public void bannerShowsTheLoadingViewThenTheAd() {
        // Only created, not started, so the loading view can be checked before the banner loads.
        ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class).create();
        MainMenuActivity activity = controller.get();
        View loading = activity.findViewById(R.id.fl_shimemr);
        ViewGroup banner = activity.findViewById(R.id.banner_fbad);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, banner.getVisibility());

        controller.start().resume().visible();
        // After start, resume and idle, the loading view is gone and the banner is shown with
        // exactly one child.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void backShowsRateDialogThenExitDialog() {
        MainMenuActivity activity = menu();
        // With RatingDone unset, back shows the rate dialog rather than the exit dialog.
        activity.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RateDialog && rate.isShowing());
        // Its close button finishes the menu.
        rate.findViewById(R.id.btnClose).performClick();
        assertTrue(activity.isFinishing());

        // commit writes at once, so the next menu sees RatingDone true and back offers the exit
        // dialog.
        prefs.edit().putBoolean("RatingDone", true).commit();
        activity = menu();
        activity.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // The negative button only dismisses; the menu keeps running.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFinishesAtOnceWithShowExitScreenOff() {
        // RatingDone true skips the rate dialog and ShowExitScreen false skips the exit dialog.
        prefs.edit().putBoolean("RatingDone", true).putBoolean("ShowExitScreen", false).commit();
        MainMenuActivity activity = menu();
        Dialog before = ShadowDialog.getLatestDialog();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // No new dialog was shown: the latest is still the one from before the press.
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    /**
     * Opens the rate dialog from btn_rate, taps star number stars (the bar's child at stars - 1)
     * and presses txtRate; with stars 0 it presses with no star chosen.
     */
    private RateDialog rateDialog(Activity activity, int stars) {
        activity.findViewById(R.id.btn_rate).performClick();
        RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
        if (stars > 0) {
            ViewGroup bar = dialog.findViewById(R.id.rating);
            bar.getChildAt(stars - 1).performClick();
        }
        dialog.findViewById(R.id.txtRate).performClick();
        return dialog;
    }

    @Test
    public void rateWithoutStarsKeepsTheDialogOpen() {
        MainMenuActivity activity = menu();
        // With no star chosen, pressing rate does nothing: the dialog stays open, nothing starts
        // and RatingDone stays unset.
        RateDialog dialog = rateDialog(activity, 0);
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(prefs.getBoolean("RatingDone", false));
    }

    @Test
    public void threeStarsOpenMail() {
        MainMenuActivity activity = menu();
        RateDialog dialog = rateDialog(activity, 3);
        // Three stars lead to a mailto VIEW intent; the dialog closes but the menu stays.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertTrue(prefs.getBoolean("RatingDone", false));
    }

    @Test
    public void fiveStarsOpenTheStoreAndFinishTheTask() {
        MainMenuActivity activity = menu();
        rateDialog(activity, 5);
        Intent market = shadowOf(activity).getNextStartedActivity();
        // Five stars open the store page for this package and finish the menu; both outcomes mark
        // RatingDone.
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
        assertTrue(activity.isFinishing());
        assertTrue(prefs.getBoolean("RatingDone", false));
    }
}
