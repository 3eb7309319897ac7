// Stand-in for SafeDK's BrandSafetyUtils: no ad-click tracking.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;

public class BrandSafetyUtils {

    public static void detectAdClick(Intent intent, String sdkPackage) {
    }
}
