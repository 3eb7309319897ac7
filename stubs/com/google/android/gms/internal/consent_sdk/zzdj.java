// Stand-in for the User Messaging Platform's unmodifiable iterator (renamed): remove is not supported.
package com.google.android.gms.internal.consent_sdk;

import java.util.Iterator;

public abstract class zzdj implements Iterator<Object> {
}
