/*
 * Reacts to the splash screen's consent update by starting mobile ads once requests are allowed.
 */
package com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities;

import android.util.Log;

import app.storage.ConsentManager;
import com.google.android.ump.FormError;

/** The splash's consent callback. */
public class ConsentUpdateCallback implements ConsentManager.Listener {
    public SplashScreenActivity activity;

    public ConsentUpdateCallback(SplashScreenActivity activity) {
        this.activity = activity;
    }

    // The consent update has finished (error is null on success): ads start once they may be requested.
    public void onConsentInfoUpdated(FormError error) {
        if (error != null) {
            // An error is only logged. The canRequestAds check below still runs, so ads may start
            // even after a failed update.
            Log.w("SplashScreenActivity", error.getErrorCode() + ": " + error.getMessage());
        }
        // activity.consentManager must already be set when this runs.
        if (activity.consentManager.consentInformation.canRequestAds()) {
            activity.initializeMobileAds();
        }
    }
}
