// Stand-in for the User Messaging Platform's application holder (renamed).
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;

public final class zzdn {

    public zzdn(Application application) {
    }
}
