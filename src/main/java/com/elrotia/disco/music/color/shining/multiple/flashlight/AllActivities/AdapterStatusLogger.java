/*
 * Receives the Mobile Ads initialization callback registered in the application class and writes
 * one debug line per entry of the adapter status map, all under the tag "TAG". It returns nothing
 * and changes no state.
 */
package com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities;

import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public final class AdapterStatusLogger implements OnInitializationCompleteListener {

    // Logs the status of every mediation adapter once the Mobile Ads SDK has initialized.
    @Override
    public void onInitializationComplete(InitializationStatus initStatus) {

        boolean adsRemoved = SplashScreenActivity.removeAdsPurchased;

        Map<String, AdapterStatus> latencyMap = initStatus.getAdapterStatusMap();
        // Each key is looked up again in the same map, so every entry yields one line with its
        // name, description and integer latency.
        for (String adapter : latencyMap.keySet()) {
            AdapterStatus adapterStatus = latencyMap.get(adapter);
            String line = String.format("Adapter name: %s, Description: %s, Latency: %d",
                    adapter,
                    adapterStatus.getDescription(),
                    adapterStatus.getLatency());

            Log.d("TAG", line);
        }
    }
}
