// Stand-in for a compiled lambda of Remote Config's fetch handler: the fetch itself. There is no
// server here, so a fetch yields an empty config with its fetch time, kept as the fetched config.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;
import java.util.HashMap;

public class FetchContinuation implements Continuation<ConfigContainer, Task<ConfigContainer>> {
    public final ConfigFetchHandler handler;

    public FetchContinuation(ConfigFetchHandler handler, long minimumFetchInterval, HashMap<String, String> customHeaders) {
        this.handler = handler;
    }

    @Override
    public Task<ConfigContainer> then(Task<ConfigContainer> cachedTask) throws Exception {
        // Fetches on every call; the SDK skips fetching until the minimum fetch interval has
        // passed.
        ConfigContainer fetched = new ConfigContainer(new JSONObject(), new Date(), new JSONArray(), new JSONObject(), 0L);
        return handler.fetchedConfigsCache.put(fetched);
    }
}
