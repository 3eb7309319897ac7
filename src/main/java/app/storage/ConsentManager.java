/*
 * Holds a consent-information object obtained for a context from the consent SDK. The static
 * instance slot is shared process-wide, but the constructor does not set it.
 */
package app.storage;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;

public final class ConsentManager {

    public interface Listener {
    }

    public static ConsentManager instance;
    public final zzj consentInformation;

    public ConsentManager(Context context) {
        consentInformation = zza.zza(context).zzb();
    }


}
