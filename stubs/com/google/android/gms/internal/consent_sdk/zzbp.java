// Stand-in for the User Messaging Platform's consent request information (renamed).
package com.google.android.gms.internal.consent_sdk;

public class zzbp {
}
