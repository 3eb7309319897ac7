// Stand-in for the User Messaging Platform's consent subcomponent builder (renamed).
package com.google.android.gms.internal.consent_sdk;

public interface zzav {
    zzav zza(zzbp information);

    zzaw zzb();
}
