/*
 * Holds one zzad, created at class initialisation and shared by each ConsentComponent.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzad;

public final class ConsentHelperHolder {

   public static final zzad consentHelper = new zzad();
}
