package app.consent;

import consentform.FormLoadError;
import consentform.FormLoadFailureListener;
import consentform.FormLoadSuccessListener;
import consentform.LoadedForm;

/**
 * Joins separate success and failure listeners into one object. Each callback reaches only its own
 * listener, and neither listener is null-checked.
 */
public final class ConsentFormListenerDelegate implements FormLoadSuccessListener, FormLoadFailureListener {
   public final FormLoadSuccessListener primaryListener;
   public final FormLoadFailureListener fallbackListener;

   public ConsentFormListenerDelegate(FormLoadSuccessListener primaryListener, FormLoadFailureListener fallbackListener) {
      this.primaryListener = primaryListener;
      this.fallbackListener = fallbackListener;
   }

   @Override
   public final void onConsentFormLoadFailure(FormLoadError formError) {
      this.fallbackListener.onConsentFormLoadFailure(formError);
   }

   @Override
   public final void onConsentFormLoadSuccess(LoadedForm consentForm) {
      this.primaryListener.onConsentFormLoadSuccess(consentForm);
   }
}
