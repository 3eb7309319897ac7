// Stand-in for AppLovin's logger (renamed): writes to the Android log.
package com.applovin.impl.sdk;

import android.util.Log;

public class y_2 {

    // Whether verbose logging is on; always in the stand-in.
    public static boolean a() {
        return true;
    }

    public void b(String tag, String message) {
        Log.d(tag, message);
    }

    public void e(String tag, String message) {
        Log.e(tag, message);
    }
}
