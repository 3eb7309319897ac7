// Stand-in for Google Mobile Ads' MobileAds: initialization completes on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        // No mediation adapters, so the status map is empty.
        final InitializationStatus status = () -> Collections.emptyMap();
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }

    // No ads are served here, so the configuration changes nothing.
    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    }
}
