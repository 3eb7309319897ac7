/*
 * Switches the banner views once a request completes: the loading view is hidden either way, and
 * the container is shown on load or hidden on failure.
 */
package app.rating;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdListener extends AdListener {
    public final BannerAd owner;

    public BannerAdListener(BannerAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        this.owner.loadingView.setVisibility(View.GONE);
        // GONE also drops the container from layout, so no empty space is kept for a failed
        // banner.
        this.owner.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.owner.loadingView.setVisibility(View.GONE);
        this.owner.adContainer.setVisibility(View.VISIBLE);
    }
}
