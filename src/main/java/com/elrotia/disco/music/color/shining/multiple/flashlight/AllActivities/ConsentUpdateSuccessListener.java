package com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities;

import consent.ConsentInfo;

/** The splash's consent-update success listener. */
public class ConsentUpdateSuccessListener implements ConsentInfo.UpdateSuccessListener {
    public final ConsentUpdateCallback callback;

    public ConsentUpdateSuccessListener(SplashScreenActivity activity, ConsentUpdateCallback callback) {
        this.callback = callback;
    }

    // The update succeeded, so the callback runs with no error.
    @Override
    public void onUpdateSuccess() {
        callback.onConsentInfoUpdated(null);
    }
}
