// Stand-in for the User Messaging Platform's consent request manager (renamed).
package com.google.android.gms.internal.consent_sdk;

public class zzo {

    public zzo(zzdn application, zzdq storage) {
    }
}
