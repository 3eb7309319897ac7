// Stand-in for the User Messaging Platform's SDK storage (renamed).
package com.google.android.gms.internal.consent_sdk;

public class zzao {

    public zzao(zzdn application, zzdq storage, zzau sharedStorage) {
    }
}
