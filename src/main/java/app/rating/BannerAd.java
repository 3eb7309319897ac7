/*
 * Loads an adaptive AdMob banner into a container of the given activity, showing a loading view
 * until BannerAdListener reacts to the load result. loadBanner looks up both views by id, so it
 * must run after the activity's content view is set, and it keeps the views in fields for the
 * listener.
 */
package app.rating;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class BannerAd {
    public FrameLayout adContainer;
    public FrameLayout loadingView;
    public AdView adView;
    public Activity activity;

    public void loadBanner(Activity activity) {
        this.activity = activity;

        adContainer = activity.findViewById(R.id.banner_fbad);
        loadingView = activity.findViewById(R.id.fl_shimemr);
        loadingView.setVisibility(View.VISIBLE);

        adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.admob_banner));
        adContainer.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        Display display = this.activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width from pixels to density-independent units, which the adaptive
        // size call expects; e.g. 1080 px at density 2.625 gives 411.
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.activity, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        // The listener reads adContainer and loadingView from this object, so both must be set
        // before it can fire.
        adView.setAdListener(new BannerAdListener(this));

    }
}
