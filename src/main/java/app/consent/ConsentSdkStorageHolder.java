/*
 * Holds one zzau, created at class initialisation and shared across each ConsentComponent's parts.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzau;

public final class ConsentSdkStorageHolder {

   public static final zzau instance = new zzau();
}
