// Stand-in for FirebaseRemoteConfig, a small working replacement: configs live in memory and
// a fetch has no server to ask (see e5.g_2).
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.concurrent.DirectExecutor;
import com.google.firebase.remoteconfig.internal.b_2;

import e5.f;
import e5.i_2;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    // The values getBoolean reads as true, as the SDK does.
    static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    public final Context context;
    public final Executor executor;
    public final e5.e defaultConfigsCache;
    public final b_2 fetchHandler;
    // The active and defaults caches
    public final i_2 getHandler;

    public FirebaseRemoteConfig(Context context) {
        this.context = context;
        executor = DirectExecutor.INSTANCE;
        defaultConfigsCache = new e5.e();
        fetchHandler = new b_2(executor, new e5.e(), new b_2.Metadata(context.getSharedPreferences("frc_default_settings", Context.MODE_PRIVATE)),
                new HashMap<String, String>());
        getHandler = new i_2(new e5.e(), defaultConfigsCache);
    }

    // The active value, else the default, else false.
    public boolean getBoolean(String key) {
        String value = value(i_2.b(getHandler.c), key);
        if (value == null) {
            value = value(i_2.b(getHandler.d), key);
        }
        return value != null && TRUE.matcher(value).matches();
    }

    static String value(f container, String key) {
        return container == null ? null : container.b.optString(key, null);
    }
}
