/*
 * Handles full-screen events of the main menu's interstitial when that ad stands before navigation
 * to a chosen destination activity. When the ad appears, the activity's reference is cleared. When
 * it is dismissed, the progress dialog is closed, a fresh interstitial load is started with
 * MainAdLoader, and the destination is started through safeStartActivity. That method logs the
 * call and passes the intent to SafeDK's ad-click detection before starting it.
 */
package ads.callbacks;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.MainMenuActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class MainAdCallback extends FullScreenContentCallback {
    public final MainMenuActivity activity;
    /**
     * Activity class opened after the ad is dismissed; it is a raw Class, so any activity type is
     * accepted.
     */
    public final Class destination;

    public MainAdCallback(MainMenuActivity activity, Class destination) {
        this.activity = activity;
        this.destination = destination;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Cleared once the ad is shown so the same ad is not shown again; MainAdShowTask sees null
        // until the reload below completes.
        activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");

        if (activity.progressDialog != null && activity.progressDialog.isShowing() && !activity.isDestroyed()) {
            activity.progressDialog.dismiss();
        }
        // Load the next interstitial before moving on
        AdRequest adRequest = new AdRequest.Builder().build();
        // The new ad arrives asynchronously in MainAdLoader and is written to
        // activity.interstitialAd; the destination below starts without waiting for it.
        InterstitialAd.load(activity, activity.getString(R.string.admob_instertial), adRequest,
                new MainAdLoader(activity));
        Intent intent = new Intent(activity, destination);
        safeStartActivity(activity, intent);
    }

    // Starts the activity through SafeDK's logging and ad-click detection
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns right after the log line, skipping both ad-click detection and the
        // start.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.google.ads");
        context.startActivity(intent);
    }
}
