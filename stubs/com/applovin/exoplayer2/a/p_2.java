// Stand-in for a renamed compiled lambda of Remote Config: maps the fetch response to the next step.
package com.applovin.exoplayer2.a;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public class p_2 implements SuccessContinuation<ConfigContainer, Void> {

    public p_2(int index) {
    }

    @Override
    public Task<Void> then(ConfigContainer fetched) {
        return Tasks.forResult(null);
    }
}
