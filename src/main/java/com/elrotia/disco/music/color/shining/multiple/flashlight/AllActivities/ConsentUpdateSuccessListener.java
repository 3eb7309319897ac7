/*
 * Bridges the consent library's success callback into ConsentUpdateCallback, the same path a
 * failed update takes.
 */
package com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities;

import com.google.android.ump.ConsentInformation;

/** The splash's consent-update success listener. */
public class ConsentUpdateSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final ConsentUpdateCallback callback;

    public ConsentUpdateSuccessListener(SplashScreenActivity activity, ConsentUpdateCallback callback) {
        // The activity argument is not kept; only the callback is stored.
        this.callback = callback;
    }

    // The update succeeded, so the callback runs with no error.
    @Override
    public void onConsentInfoUpdateSuccess() {
        callback.onConsentInfoUpdated(null);
    }
}
