// Stand-in for Remote Config's ConfigCacheClient: one container, kept in memory.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {
    public ConfigContainer container;

    public Task<ConfigContainer> put(ConfigContainer container) {
        this.container = container;
        return Tasks.forResult(container);
    }

    // The container, or null when none was put
    public Task<ConfigContainer> get() {
        return Tasks.forResult(container);
    }
}
