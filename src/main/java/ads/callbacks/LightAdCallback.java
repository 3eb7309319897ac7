/*
 * Reacts to full-screen events of the light screen's interstitial. Once the ad is shown, the
 * activity's ad reference is cleared so it is not shown again. Once the ad is dismissed, the
 * loading dialog is closed if it is still visible, and the activity finishes.
 */
package ads.callbacks;

import android.util.Log;

import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.LightActivity;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class LightAdCallback extends FullScreenContentCallback {
    public final LightActivity activity;

    public LightAdCallback(LightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        // Each check guards the dismiss call: a null dialog, a dialog already hidden or a
        // destroyed activity is skipped, but finish() still runs.
        if (activity.loadingDialog != null
                && activity.loadingDialog.isShowing()
                && !activity.isDestroyed()) {
            activity.loadingDialog.dismiss();
        }
        activity.finish();
    }
}
