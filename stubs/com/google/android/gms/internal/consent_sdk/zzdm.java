// Stand-in for the User Messaging Platform's provider cache factory (renamed).
package com.google.android.gms.internal.consent_sdk;

public final class zzdm {

    public static zzdq zzb(zzad provider) {
        return new zzdq(provider);
    }
}
