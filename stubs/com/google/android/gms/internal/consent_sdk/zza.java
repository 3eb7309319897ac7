// Stand-in for the User Messaging Platform's component entry point (renamed).
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;
import android.content.Context;

import app.consent.ConsentComponent;

public abstract class zza {

    // Builds the consent component for the application.
    public static zza zza(Context context) {
        return new ConsentComponent((Application) context.getApplicationContext());
    }

    public abstract zzj zzb();

    public abstract zzbn zzc();
}
