// Stand-in for SafeDK's DexBridge: nothing to set up.
package com.safedk.android.internal;

import android.content.Context;

public class DexBridge {

    public static void appClassOnCreateBefore(Context context) {
    }
}
