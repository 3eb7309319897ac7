/*
 * Receives the result of loading an interstitial for the light activity. It stores the ad in that
 * activity's interstitialAd field, or null on failure, and LightAdShowTask later reads that field.
 */
package ads.callbacks;

import android.util.Log;

import androidx.annotation.NonNull;

import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.LightActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class LightAdLoader extends InterstitialAdLoadCallback {
    public final LightActivity activity;

    public LightAdLoader(LightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        Log.i("ContentValues", "onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.i("ContentValues", loadAdError.getMessage());
        // A null field makes LightAdShowTask close the loading dialog and finish the activity
        // without showing an ad.
        activity.interstitialAd = null;
    }
}
