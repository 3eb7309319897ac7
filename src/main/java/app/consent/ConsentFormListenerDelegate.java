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
   public final FormLoadSuccessListener successListener;
   public final FormLoadFailureListener failureListener;

   public ConsentFormListenerDelegate(FormLoadSuccessListener successListener, FormLoadFailureListener failureListener) {
      this.successListener = successListener;
      this.failureListener = failureListener;
   }

   @Override
   public final void onConsentFormLoadFailure(FormLoadError formError) {
      this.failureListener.onConsentFormLoadFailure(formError);
   }

   @Override
   public final void onConsentFormLoadSuccess(LoadedForm consentForm) {
      this.successListener.onConsentFormLoadSuccess(consentForm);
   }
}
