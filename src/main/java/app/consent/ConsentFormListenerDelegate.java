/*
 * Combines a separate success listener and failure listener into one object that implements both
 * form-load callbacks. Each callback is forwarded unchanged to its matching listener. Neither
 * listener is checked for null, so a null one fails only when its callback fires.
 */
package app.consent;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadFailureListener;
import com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadSuccessListener;

public final class ConsentFormListenerDelegate implements OnConsentFormLoadSuccessListener, OnConsentFormLoadFailureListener {
   public final OnConsentFormLoadSuccessListener successListener;
   public final OnConsentFormLoadFailureListener failureListener;

   public ConsentFormListenerDelegate(OnConsentFormLoadSuccessListener successListener, OnConsentFormLoadFailureListener failureListener) {
      this.successListener = successListener;
      this.failureListener = failureListener;
   }

   @Override
   public final void onConsentFormLoadFailure(FormError formError) {
      this.failureListener.onConsentFormLoadFailure(formError);
   }

   @Override
   public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
      this.successListener.onConsentFormLoadSuccess(consentForm);
   }
}
