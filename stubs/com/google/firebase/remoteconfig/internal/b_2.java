// Stand-in for Remote Config's ConfigFetchHandler (renamed): its executor, fetched cache, settings and headers.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

import e5.e;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class b_2 {
    // The default minimum fetch interval in seconds
    public static final long j = TimeUnit.HOURS.toSeconds(12);

    public final Executor c;
    // The fetched configs
    public final e f;
    public final Metadata h;
    // Custom headers sent with a fetch
    public final Map<String, String> i;

    public b_2(Executor c, e f, Metadata h, Map<String, String> i) {
        this.c = c;
        this.f = f;
        this.h = h;
        this.i = i;
    }

    // Remote Config's settings store.
    public static class Metadata {
        public final SharedPreferences a;

        public Metadata(SharedPreferences a) {
            this.a = a;
        }
    }
}
