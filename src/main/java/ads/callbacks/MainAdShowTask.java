/*
 * Runnable that opens a destination activity from the main menu, showing the loaded interstitial
 * first when there is one.
 */
package ads.callbacks;

import android.content.Intent;

import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.MainMenuActivity;

public final class MainAdShowTask implements Runnable {
    public final MainMenuActivity activity;
    public final Class destination;

    public MainAdShowTask(MainMenuActivity activity, Class destination) {
        this.activity = activity;
        this.destination = destination;
    }

    @Override
    public void run() {
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
            // Showing an ad resets the static interCounter to zero; the destination is then
            // started by MainAdCallback when the ad is dismissed, not here.
            MainMenuActivity.interCounter = 0;
            activity.interstitialAd.setFullScreenContentCallback(new MainAdCallback(activity, destination));
        } else {
            // With no ad, the progress dialog is closed and destination opens at once.
            if (activity.progressDialog != null
                    && activity.progressDialog.isShowing()
                    && !activity.isDestroyed()) {
                activity.progressDialog.dismiss();
            }
            // Unlike the ad path, this starts the destination directly rather than through
            // safeStartActivity, and the main menu is not finished.
            activity.startActivity(new Intent(activity, destination));
        }
    }
}
