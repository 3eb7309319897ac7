// Stand-in for the User Messaging Platform's ConsentForm: a loaded consent form.
package com.google.android.ump;

/**
 * No show method, unlike the SDK's form.
 */
public class ConsentForm {
}
