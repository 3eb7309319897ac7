// Stand-in for the User Messaging Platform's consent information (renamed). Consent is not required
// here: an update always succeeds, and ads may be requested from then on.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

public class zzj implements ConsentInformation {
    public boolean updated;

    // Answers on the main looper, like the SDK's background request does.
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params, final OnConsentInfoUpdateSuccessListener success,
            OnConsentInfoUpdateFailureListener failure) {
        // The failure listener is never called and params is ignored, unlike the SDK's network
        // request.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                updated = true;
                success.onConsentInfoUpdateSuccess();
            }
        });
    }

    public boolean canRequestAds() {
        return updated;
    }
}
