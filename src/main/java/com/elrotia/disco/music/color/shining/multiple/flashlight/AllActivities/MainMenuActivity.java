/*
 * Shows the feature buttons and decides, on each click, whether an interstitial runs first. Ads
 * are loaded in onCreate only while the remove-ads purchase is absent. The static per-feature
 * flags and the counter threshold then gate openFeature, which either shows the loading dialog and
 * posts MainAdShowTask or starts the screen at once. Back press follows a fixed order: the rate
 * dialog until rated, then an exit prompt unless it is turned off, otherwise a plain finish.
 */
package com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.alarm.AlarmMenuActivity;
import com.elrotia.disco.music.color.shining.multiple.flashlight.disco_effects.PoliceLightActivityTorch;
import com.elrotia.disco.music.color.shining.multiple.flashlight.disco_effects.StrobeLightActivityTorch;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.callbacks.DismissClickListener;
import ads.callbacks.ExitClickListener;
import ads.callbacks.MainAdLoader;
import ads.callbacks.MainAdShowTask;
import app.rating.ActivityHolder;
import app.rating.BannerAd;
import app.rating.RateDialog;

/**
 * The hub every flow returns to: one button per feature. The static flags are set from remote
 * config by SplashScreenActivity.applyRemoteConfig and read by the feature screens.
 */
public class MainMenuActivity extends AppCompatActivity {
    /** Feature opens (and torch back presses) since the last interstitial. */
    public static int interCounter = 0;
    /** How many opens pass before the next interstitial. */
    public static int interServerClick = 0;

    // Interstitial flags, one per feature
    public static boolean emergencyAd = true;
    /**
     * sosAd gates the strobe screen and emergencyAd gates the police light screen; the torch
     * button always passes false.
     */
    public static boolean sosAd = true;
    public static boolean fullWhiteAd = true;
    public static boolean colorScreenAd = true;
    public static boolean alarmAd = true;
    public static boolean ledScrollAd = true;
    public static boolean settingAd = true;

    // Banner flags, one per screen
    public static boolean mainBanner = true;
    public static boolean torchBanner = true;
    public static boolean ledBanner = true;
    public static boolean settingBanner = true;
    public static boolean alarmBanner = true;

    /**
     * Never assigned in this class; openFeature starts screens directly while it is null.
     */
    public InterstitialAd interstitialAd;
    public ProgressDialog progressDialog;
    public String tag = "MainMenuActivity";

    public View removeAdsButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        // Not cancelable, so it stays up through the 1.5-second wait before the ad.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Ad...");
        progressDialog.setCancelable(false);

        findViewById(R.id.btn_torch).setOnClickListener(v -> openFeature(LightActivity.class, false));
        findViewById(R.id.btn_emergency).setOnClickListener(v -> openFeature(PoliceLightActivityTorch.class, emergencyAd));
        findViewById(R.id.btn_disco).setOnClickListener(v -> openFeature(StrobeLightActivityTorch.class, sosAd));
        findViewById(R.id.btn_color_screen).setOnClickListener(v -> openFeature(ClockColorActivity.class, colorScreenAd));
        findViewById(R.id.btn_led_scroller).setOnClickListener(v -> openFeature(ScrollLedClockActivity.class, ledScrollAd));
        findViewById(R.id.btn_alarm).setOnClickListener(v -> openFeature(AlarmMenuActivity.class, alarmAd));
        findViewById(R.id.btn_settings).setOnClickListener(v -> openFeature(SettingsActivity.class, settingAd));
        removeAdsButton = findViewById(R.id.btn_remove_ads);
        // The remove-ads button opens its screen directly and never counts toward interCounter.
        removeAdsButton.setOnClickListener(v -> startActivity(new Intent(this, ActivitySubscriptionRemoveAds.class)));
        findViewById(R.id.btn_rate).setOnClickListener(v -> new RateDialog(this, new ActivityHolder(this)).show());

        // Once the purchase is made, neither the banner nor the interstitial is loaded here.
        if (!SplashScreenActivity.removeAdsPurchased) {
            if (mainBanner) {
                new BannerAd().loadBanner(this);
            }
            AdRequest adRequest = new AdRequest.Builder().build();
            // MainAdLoader receives the load result for this activity.
            InterstitialAd.load(this, getString(R.string.admob_instertial), adRequest, new MainAdLoader(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hidden again once the purchase screen has removed the ads.
        removeAdsButton.setVisibility(SplashScreenActivity.removeAdsPurchased ? View.GONE : View.VISIBLE);
    }

    /**
     * Opens the destination through the interstitial when its flag is on, one is loaded and the
     * counter has reached interServerClick; MainAdCallback then opens it after the ad.
     */
    public void openFeature(Class destination, boolean adFlag) {
        // Example: with interServerClick 3, the first three opens start directly and raise
        // interCounter to 3, and the fourth goes through the ad if one is loaded. interCounter is
        // not changed on this path. With the default of 0, the first open already qualifies.
        if (!SplashScreenActivity.removeAdsPurchased && adFlag && interstitialAd != null
                && interCounter >= interServerClick) {
            progressDialog.show();
            // The 1500 ms delay keeps the loading dialog up before MainAdShowTask runs.
            new Handler().postDelayed(new MainAdShowTask(this, destination), 1500);
        } else {
            interCounter += 1;
            startActivity(new Intent(this, destination));
        }
    }

    @Override
    public void onBackPressed() {
        // "RatingDone" defaults to false, so the rate dialog comes first until true is stored;
        // "ShowExitScreen" defaults to true.
        SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        if (!prefs.getBoolean("RatingDone", false)) {
            // Its close button finishes this activity.
            new RateDialog(this, new ActivityHolder(this)).show();
        } else if (prefs.getBoolean("ShowExitScreen", true)) {
            new AlertDialog.Builder(this)
                    .setMessage("Do you want to exit?")
                    .setPositiveButton("Yes", new ExitClickListener(this))
                    .setNegativeButton("No", new DismissClickListener())
                    .show();
        } else {
            finish();
        }
    }
}
