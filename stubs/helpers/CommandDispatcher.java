// Stand-in for the measurement SDK's command handler interface (renamed).
package helpers;

import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;

public interface CommandDispatcher {
    zzg dispatch(zzap response);
}
