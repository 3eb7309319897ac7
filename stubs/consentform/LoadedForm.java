// Stand-in for the User Messaging Platform's ConsentForm (renamed): a loaded consent form.
package consentform;

public class LoadedForm {
}
