// Stand-in for the User Messaging Platform's argument checks (renamed).
package com.google.android.gms.internal.consent_sdk;

public final class zzcw {

    // A position may be 0 to size, both included.
    public static void zzb(int index, int size, String desc) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(desc + " (" + index + ") must be in 0.." + size);
        }
    }
}
