// Stand-in for the User Messaging Platform's consent information provider (renamed).
package com.google.android.gms.internal.consent_sdk;

public class zzk extends zzad {

    public zzk(zzdq storage, zzv pipeline, zzdq formProvider) {
    }

    @Override
    public Object zza() {
        return new zzj();
    }
}
