// Stand-in for a renamed compiled lambda: the splash's consent-update success listener.
package com.applovin.impl.mediation.debugger.ui.a;

import com.applovin.exoplayer2.i.n_2;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.SplashScreenActivity;

import consent.ConsentInfo;

public class l_2 implements ConsentInfo.UpdateSuccessListener {
    public final n_2 callback;

    public l_2(SplashScreenActivity activity, n_2 callback) {
        this.callback = callback;
    }

    // No consent form is required here, so the update is done without an error.
    @Override
    public void onUpdateSuccess() {
        callback.a(null);
    }
}
