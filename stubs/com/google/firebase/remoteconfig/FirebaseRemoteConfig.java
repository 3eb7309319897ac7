// Stand-in for FirebaseRemoteConfig, a small working replacement: configs live in memory and
// a fetch has no server to ask (see FetchContinuation).
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.concurrent.DirectExecutor;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    // The values getBoolean reads as true, as the SDK does.
    static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    public final Context context;
    public final Executor executor;
    public final ConfigCacheClient defaultConfigsCache;
    public final ConfigFetchHandler fetchHandler;
    // The active and defaults caches
    public final ConfigGetParameterHandler getHandler;

    public FirebaseRemoteConfig(Context context) {
        this.context = context;
        executor = DirectExecutor.INSTANCE;
        defaultConfigsCache = new ConfigCacheClient();
        fetchHandler = new ConfigFetchHandler(executor, new ConfigCacheClient(), new ConfigFetchHandler.Metadata(context.getSharedPreferences("frc_default_settings", Context.MODE_PRIVATE)),
                new HashMap<String, String>());
        getHandler = new ConfigGetParameterHandler(new ConfigCacheClient(), defaultConfigsCache);
    }

    // The active value, else the default, else false.
    public boolean getBoolean(String key) {
        String value = value(ConfigGetParameterHandler.getConfigsFromCache(getHandler.activatedConfigsCache), key);
        if (value == null) {
            value = value(ConfigGetParameterHandler.getConfigsFromCache(getHandler.defaultConfigsCache), key);
        }
        // An active value that matches neither true nor false text, such as maybe, gives false
        // here; the SDK then tries the default.
        return value != null && TRUE.matcher(value).matches();
    }

    static String value(ConfigContainer container, String key) {
        return container == null ? null : container.configsJson.optString(key, null);
    }
}
