/*
 * Handles full-screen events of the splash interstitial. Once the ad is shown, the splash
 * activity's interstitialSplashAd is cleared. Once it is dismissed, the loading dialog is closed
 * if it is still showing, the main menu is started through safeStartActivity, and the splash
 * activity finishes.
 */
package ads.callbacks;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.MainMenuActivity;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.SplashScreenActivity;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class SplashAdCallback extends FullScreenContentCallback {
    public final SplashScreenActivity activity;

    public SplashAdCallback(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        activity.interstitialSplashAd = null;
        Log.d("TAG", "The ad was shown.");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        if (activity.loadingDialog != null
                && activity.loadingDialog.isShowing()
                && !activity.isDestroyed()) {
            activity.loadingDialog.dismiss();
        }
        Intent intent = new Intent(activity, MainMenuActivity.class);
        safeStartActivity(activity, intent);
        activity.finish();
    }

    // Starts the activity through SafeDK's logging and ad-click detection
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns right after the log line, skipping both ad-click detection and the
        // start.
        if (intent == null) {
            return;
        }
        // Detection runs on the intent before it is started, tagged with the Google ads package
        // name.
        BrandSafetyUtils.detectAdClick(intent, "com.google.ads");
        context.startActivity(intent);
    }
}
