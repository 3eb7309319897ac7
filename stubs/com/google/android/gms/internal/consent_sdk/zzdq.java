// Stand-in for the User Messaging Platform's caching provider (renamed): makes its object once.
package com.google.android.gms.internal.consent_sdk;

public final class zzdq {
    public final zzad provider;
    public Object instance;

    public zzdq(zzad provider) {
        this.provider = provider;
    }

    public Object zza_3() {
        if (instance == null) {
            instance = provider.zza();
        }
        return instance;
    }
}
