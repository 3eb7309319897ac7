// Stand-in for a compiled lambda of Remote Config: activate. The fetched config becomes the
// active one and the task answers true; with nothing fetched it answers false.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

public class ActivateContinuation implements SuccessContinuation<Void, Boolean> {
    public final FirebaseRemoteConfig remoteConfig;

    public ActivateContinuation(FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Task<Boolean> then(Void unused) {
        ConfigContainer fetched = ConfigGetParameterHandler.getConfigsFromCache(remoteConfig.fetchHandler.fetchedConfigsCache);
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        // Answers true again for an already active fetch; the SDK answers false unless the fetch
        // is newer.
        remoteConfig.getHandler.activatedConfigsCache.put(fetched);
        return Tasks.forResult(true);
    }
}
