// Stand-in for the User Messaging Platform's application holder factory (renamed).
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;

public final class zzdo {

    public static zzdn zzb(Application application) {
        return new zzdn(application);
    }
}
