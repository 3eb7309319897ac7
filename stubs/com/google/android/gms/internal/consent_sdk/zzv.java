// Stand-in for the User Messaging Platform's consent update pipeline (renamed).
package com.google.android.gms.internal.consent_sdk;

public class zzv {

    public zzv(zzdn application, zzdq helper, zzas sdk, zzau sharedStorage, zzdq storage, zzdq formProvider,
            zzo requestManager, zzaa storageManager, zzdq dispatcher) {
    }
}
