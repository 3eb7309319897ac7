// Stand-in for the User Messaging Platform's FormError: why a consent update or form load failed.
package com.google.android.ump;

public class FormError {
    public final int errorCode;
    public final String message;

    public FormError() {
        this(0, null);
    }

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
