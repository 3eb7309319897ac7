// Stand-in for Remote Config's ConfigGetParameterHandler: the active and defaults caches.
package com.google.firebase.remoteconfig.internal;

public class ConfigGetParameterHandler {
    public final ConfigCacheClient activatedConfigsCache;
    public final ConfigCacheClient defaultConfigsCache;

    public ConfigGetParameterHandler(ConfigCacheClient active, ConfigCacheClient defaults) {
        this.activatedConfigsCache = active;
        this.defaultConfigsCache = defaults;
    }

    // A cache's container, or null.
    public static ConfigContainer getConfigsFromCache(ConfigCacheClient cache) {
        return cache.container;
    }

    // Tells the listeners of a read of the key; none are registered here.
    public void callListeners(ConfigContainer container, String key) {
    }
}
