/*
 * Load callback for the splash interstitial. A loaded ad is stored in the splash activity's
 * interstitialSplashAd field and logged, and a failure logs its message. SplashAdShowTask reads
 * that field to decide between showing the ad and going straight to the menu.
 */
package ads.callbacks;

import android.util.Log;

import androidx.annotation.NonNull;

import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.SplashScreenActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class SplashAdLoader extends InterstitialAdLoadCallback {
    public final SplashScreenActivity activity;

    public SplashAdLoader(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd mInterstitialAd) {
        // SplashAdShowTask shows this ad only if the activity's interSplashEnabled flag is also
        // set.
        activity.interstitialSplashAd = mInterstitialAd;
        Log.d("TAG", "onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.d("TAG", loadAdError.getMessage());
        // Cleared on failure so the show task goes straight to the main menu.
        activity.interstitialSplashAd = null;
    }
}
