package app.storage;

import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.ConsentUpdateCallback;

import consent.ConsentError;
import consent.ConsentInfo;

/** Forwards consent update failures to the wrapped {@link ConsentManager.Listener}. */
public final class ForwardingListener implements ConsentInfo.UpdateFailureListener {

    public final ConsentManager.Listener listener;

    public ForwardingListener(ConsentManager.Listener listener) {
        this.listener = listener;

    }

    @Override
    public final void onUpdateFailure(ConsentError consentError) {
        ((ConsentUpdateCallback) listener).onConsentInfoUpdated(consentError);
    }
}
