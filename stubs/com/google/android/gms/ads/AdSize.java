// Stand-in for Google Mobile Ads' AdSize.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public final int width;

    public AdSize(int width) {
        this.width = width;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Only the width is kept; the SDK also derives a height.
        return new AdSize(width);
    }
}
