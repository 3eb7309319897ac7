/*
 * Runnable that decides how the light activity closes. If an interstitial is loaded and the static
 * interTorchActive flag is set, it shows the ad, resets the main menu's interCounter to zero and
 * attaches LightAdCallback, which finishes the activity when the ad is dismissed. Otherwise the
 * activity finishes at once.
 */
package ads.callbacks;

import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.LightActivity;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.MainMenuActivity;

public final class LightAdShowTask implements Runnable {
    public final LightActivity activity;

    public LightAdShowTask(LightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.interstitialAd != null) {
            // Here a loaded ad is shown only when interTorchActive is set; with the flag off, the
            // activity finishes without touching the loading dialog.
            if (activity.interstitialAd != null && LightActivity.interTorchActive) {
                activity.interstitialAd.show(activity);
                MainMenuActivity.interCounter = 0;
                // The callback is attached after show() on the same ad object, and LightAdCallback
                // clears interstitialAd once the ad appears.
                activity.interstitialAd.setFullScreenContentCallback(new LightAdCallback(activity));
            } else {
                activity.finish();
            }
        } else {
            // With no ad, the dialog is closed and the activity finishes. The isDestroyed check
            // skips windows that are gone.
            if (activity.loadingDialog != null
                    && activity.loadingDialog.isShowing()
                    && !activity.isDestroyed()) {
                activity.loadingDialog.dismiss();
            }
            activity.finish();
        }
    }
}
