// Stand-in for the User Messaging Platform's consent subcomponent (renamed).
package com.google.android.gms.internal.consent_sdk;

public abstract class zzaw {
}
