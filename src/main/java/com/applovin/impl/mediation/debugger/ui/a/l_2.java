// The app's own compiled lambda, under its renamed class: the splash's consent-update success listener.
package com.applovin.impl.mediation.debugger.ui.a;

import com.applovin.exoplayer2.i.n_2;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.SplashScreenActivity;

import consent.ConsentInfo;

public class l_2 implements ConsentInfo.UpdateSuccessListener {
    public final n_2 callback;

    public l_2(SplashScreenActivity activity, n_2 callback) {
        this.callback = callback;
    }

    // The update succeeded, so the callback runs with no error.
    @Override
    public void onUpdateSuccess() {
        callback.a(null);
    }
}
