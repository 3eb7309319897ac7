/*
 * Passes the consent library's update-failure callback on to the app's own listener, handing over
 * the FormError unchanged.
 */
package app.storage;

import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.ConsentUpdateCallback;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/** Forwards consent update failures to the wrapped {@link ConsentManager.Listener}. */
public final class ForwardingListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final ConsentManager.Listener listener;

    public ForwardingListener(ConsentManager.Listener listener) {
        this.listener = listener;

    }

    /**
     * The wrapped listener must be a ConsentUpdateCallback. Any other Listener implementation
     * makes the cast throw ClassCastException when a failure arrives.
     */
    @Override
    public final void onConsentInfoUpdateFailure(FormError consentError) {
        ((ConsentUpdateCallback) listener).onConsentInfoUpdated(consentError);
    }
}
