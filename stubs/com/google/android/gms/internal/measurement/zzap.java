// Stand-in for the measurement SDK's script value (renamed).
package com.google.android.gms.internal.measurement;

public class zzap {
}
