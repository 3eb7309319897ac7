// Stand-in for the User Messaging Platform's consent SDK singleton (renamed); nothing is called on it.
package com.google.android.gms.internal.consent_sdk;

public class zzas {
}
