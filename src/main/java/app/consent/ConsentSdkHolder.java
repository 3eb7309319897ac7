/*
 * Holds one zzas, created at class initialisation, that each ConsentComponent passes into its
 * pipeline.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzas;

public final class ConsentSdkHolder {

   public static final zzas instance = new zzas();
}
