// Stand-in for a renamed compiled lambda of Remote Config: maps the stored defaults to a done task.
package com.applovin.exoplayer2;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public class a0_2 implements SuccessContinuation<ConfigContainer, Void> {

    public a0_2(int index) {
    }

    @Override
    public Task<Void> then(ConfigContainer container) {
        return Tasks.forResult(null);
    }
}
