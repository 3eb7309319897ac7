// Stand-in for the User Messaging Platform's consent storage provider (renamed).
package com.google.android.gms.internal.consent_sdk;

public class zzaq extends zzad {

    public zzaq(zzdn application) {
    }
}
