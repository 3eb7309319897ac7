// Stand-in for the User Messaging Platform's storage manager (renamed).
package com.google.android.gms.internal.consent_sdk;

public class zzaa {

    public zzaa(zzdq dispatcher, zzao sdkStorage, zzdq storage) {
    }
}
