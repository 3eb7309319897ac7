// Stand-in for the User Messaging Platform's OnConsentFormLoadSuccessListener (renamed).
package consentform;

public interface FormLoadSuccessListener {
    void onConsentFormLoadSuccess(LoadedForm consentForm);
}
