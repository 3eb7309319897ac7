// Stand-in for the User Messaging Platform's consent form provider factory (renamed).
package com.google.android.gms.internal.consent_sdk;

import providers.ComponentProvider;

public class zzbo extends zzad {

    public zzbo(ComponentProvider component, zzau storage) {
    }
}
