// Stand-in for the User Messaging Platform's ConsentRequestParameters.
package com.google.android.ump;

public class ConsentRequestParameters {

    public ConsentRequestParameters(Builder builder) {
    }

    public static class Builder {
        // Tags the user as under the age of consent
        public boolean tagForUnderAgeOfConsent;
    }
}
