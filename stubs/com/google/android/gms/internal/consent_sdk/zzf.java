// Stand-in for the User Messaging Platform's dispatcher provider (renamed).
package com.google.android.gms.internal.consent_sdk;

public class zzf extends zzad {

    public zzf(zzau storage) {
    }
}
