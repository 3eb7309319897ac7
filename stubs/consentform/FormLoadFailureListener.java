// Stand-in for the User Messaging Platform's OnConsentFormLoadFailureListener (renamed).
package consentform;

public interface FormLoadFailureListener {
    void onConsentFormLoadFailure(FormLoadError formError);
}
