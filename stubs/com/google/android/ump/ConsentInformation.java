// Stand-in for the User Messaging Platform's ConsentInformation: its update listeners.
package com.google.android.ump;

/**
 * Declares no methods, unlike the SDK's interface.
 */
public interface ConsentInformation {

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
