/*
 * Runnable that ends the splash screen. If a splash interstitial is loaded and interSplashEnabled
 * is set, it shows the ad and leaves SplashAdCallback to open the main menu and finish the splash
 * when the ad is dismissed. Otherwise it opens the main menu and finishes the splash activity
 * itself.
 */
package ads.callbacks;

import android.content.Context;
import android.content.Intent;

import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.MainMenuActivity;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.SplashScreenActivity;
import com.safedk.android.utils.Logger;

public final class SplashAdShowTask implements Runnable {
    public final SplashScreenActivity activity;

    public SplashAdShowTask(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.interstitialSplashAd != null) {
            // With a loaded ad but interSplashEnabled off, the menu opens at once and the loading
            // dialog is left as it is.
            if (activity.interstitialSplashAd != null && activity.interSplashEnabled) {
                activity.interstitialSplashAd.show(activity);
                // The callback is attached after show() on the same ad; SplashAdCallback then
                // clears interstitialSplashAd once the ad appears.
                activity.interstitialSplashAd.setFullScreenContentCallback(
                        new SplashAdCallback(activity));
            } else {
                Intent intent = new Intent(activity, MainMenuActivity.class);
                safeStartActivity(activity, intent);
                activity.finish();
            }
        } else {
            if (activity.loadingDialog != null
                    && activity.loadingDialog.isShowing()
                    && !activity.isDestroyed()) {
                activity.loadingDialog.dismiss();
            }
            // With no ad to show, go straight to the main menu and finish the splash screen.
            Intent intent = new Intent(activity, MainMenuActivity.class);
            safeStartActivity(activity, intent);
            activity.finish();
        }
    }

    // Starts the activity through SafeDK's logging
    public static void safeStartActivity(Context context, Intent intent) {
        // Unlike the copies in SplashAdCallback and MainAdCallback, this version skips SafeDK
        // ad-click detection and only logs before starting.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns after the log line without starting anything.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
