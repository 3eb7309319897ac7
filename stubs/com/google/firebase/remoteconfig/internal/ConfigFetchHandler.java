// Stand-in for Remote Config's ConfigFetchHandler: its executor, fetched cache, settings and headers.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class ConfigFetchHandler {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = TimeUnit.HOURS.toSeconds(12);

    public final Executor executor;
    public final ConfigCacheClient fetchedConfigsCache;
    public final Metadata metadata;
    // Custom headers sent with a fetch
    public final Map<String, String> customHttpHeaders;

    public ConfigFetchHandler(Executor executor, ConfigCacheClient fetchedConfigsCache, Metadata metadata,
            Map<String, String> customHttpHeaders) {
        this.executor = executor;
        this.fetchedConfigsCache = fetchedConfigsCache;
        this.metadata = metadata;
        this.customHttpHeaders = customHttpHeaders;
    }

    // Remote Config's settings store.
    public static class Metadata {
        public final SharedPreferences preferences;

        public Metadata(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }
}
