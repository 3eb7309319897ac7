/*
 * Holds at most one loaded app-open ad and shows it when the whole process returns to the
 * foreground. Activity lifecycle callbacks keep currentActivity up to date, and the process
 * ON_START event calls showAdIfAvailable. fetchAd refills appOpenAd after each dismissal.
 * isLoadingAd and isShowingAd stop loads and shows from overlapping.
 */
package com.elrotia.disco.music.color.shining.multiple.flashlight.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.MyApplication;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.SplashScreenActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads an app-open ad and shows it over the current activity each time the app comes back to
 * the foreground, then loads the next one. Created once by SplashScreenActivity.applyRemoteConfig.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleEventObserver {
    public static final String LOG_TAG = "AppOpenManager";

    public final MyApplication myApplication;
    public AppOpenAd appOpenAd;
    public boolean isLoadingAd = false;
    public boolean isShowingAd = false;
    public Activity currentActivity;

    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        // Registered before the first load so currentActivity is tracked from the next activity
        // start or resume onwards.
        myApplication.registerActivityLifecycleCallbacks(this);
        fetchAd();
        // Observed for the whole process: ON_START means the app came to the foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void fetchAd() {
        // Returns early while an ad is held or a request is in flight. The constructor, a skipped
        // show and each dismissal all call this, but at most one load runs at a time.
        if (appOpenAd != null || isLoadingAd) {
            return;
        }
        isLoadingAd = true;
        AdRequest request = new AdRequest.Builder().build();
        // The ad unit id comes from the admob_app_open string resource, and the load is made with
        // the application context rather than an activity.
        AppOpenAd.load(myApplication, myApplication.getString(R.string.admob_app_open), request,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoadingAd = false;
                        Log.d(LOG_TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // On failure appOpenAd stays null, so the next foreground return calls
                        // fetchAd again through showAdIfAvailable.
                        isLoadingAd = false;
                        Log.d(LOG_TAG, loadAdError.getMessage());
                    }
                });
    }

    public void showAdIfAvailable() {
        // The static removeAdsPurchased flag switches ads off entirely; isShowingAd blocks a
        // second show while one is on screen.
        if (SplashScreenActivity.removeAdsPurchased || isShowingAd) {
            return;
        }
        // With nothing to show, or nothing to show over, this return passes without an ad and only
        // starts a load for the next one.
        if (appOpenAd == null || currentActivity == null) {
            fetchAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Set from the SDK's shown callback rather than before show(), and cleared in
                // onAdDismissedFullScreenContent.
                isShowingAd = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Each ad is shown once; the next one is loaded for the next return.
                appOpenAd = null;
                isShowingAd = false;
                fetchAd();
            }
        });
        appOpenAd.show(currentActivity);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            showAdIfAvailable();
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Both started and resumed record the activity, so currentActivity follows whichever
        // activity came to the front last.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared only when the destroyed activity is the one held, so a newer activity that
        // started before the old one was destroyed is kept.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
