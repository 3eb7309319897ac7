// Stand-in for the User Messaging Platform's provider base (renamed): zza() makes the provided object.
package com.google.android.gms.internal.consent_sdk;

public class zzad {

    // A bare provider provides nothing.
    public Object zza() {
        return null;
    }
}
