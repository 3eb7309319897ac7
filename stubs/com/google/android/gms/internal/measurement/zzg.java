// Stand-in for the measurement SDK's script scope (renamed): named values.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

public class zzg {
    public final Map<String, zzap> values = new HashMap<>();

    public void zze(String name, zzap value) {
        values.put(name, value);
    }
}
