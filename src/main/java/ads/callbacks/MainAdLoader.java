/*
 * Load callback for the main menu's interstitial. A loaded ad is stored in the activity's
 * interstitialAd field and logged under the activity's tag; a failure logs the error message.
 * MainAdShowTask and MainAdCallback read and clear that field.
 */
package ads.callbacks;

import android.util.Log;

import androidx.annotation.NonNull;

import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.MainMenuActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class MainAdLoader extends InterstitialAdLoadCallback {
    public final MainMenuActivity activity;

    public MainAdLoader(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        this.activity.interstitialAd = interstitialAd;
        Log.i(this.activity.tag, "onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.i(this.activity.tag, loadAdError.getMessage());
        // Cleared on failure so the show task opens the destination without an ad.
        this.activity.interstitialAd = null;
    }
}
