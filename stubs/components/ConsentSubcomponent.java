// Stand-in for the User Messaging Platform's consent subcomponent implementation (renamed).
package components;

import com.google.android.gms.internal.consent_sdk.zzaw;
import com.google.android.gms.internal.consent_sdk.zzbp;

import app.consent.ConsentComponent;

public class ConsentSubcomponent extends zzaw {
    public final ConsentComponent component;
    public final zzbp information;

    public ConsentSubcomponent(ConsentComponent component, zzbp information) {
        this.component = component;
        this.information = information;
    }
}
