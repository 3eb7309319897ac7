// Stand-in for the User Messaging Platform's unmodifiable list iterator (renamed).
package com.google.android.gms.internal.consent_sdk;

import java.util.ListIterator;

public abstract class zzdk implements ListIterator<Object> {

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
