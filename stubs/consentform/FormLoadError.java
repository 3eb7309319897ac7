// Stand-in for the User Messaging Platform's FormError (renamed): why a consent form did not load.
package consentform;

public class FormLoadError {
}
