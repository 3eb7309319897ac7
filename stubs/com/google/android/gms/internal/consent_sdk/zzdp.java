// Stand-in for the User Messaging Platform's builder checks (renamed).
package com.google.android.gms.internal.consent_sdk;

public final class zzdp {

    // A builder may not build before the value of this type is set.
    public static void zzb(Object value, Class<?> type) {
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}
