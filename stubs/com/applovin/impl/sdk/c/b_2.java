// Stand-in for AppLovin's settings keys (renamed): a key with its default value.
package com.applovin.impl.sdk.c;

public class b_2<T> {
    // The setting the pending reward report reads in h().
    public static final b_2<Integer> bM = new b_2<>(0);

    public final T defaultValue;

    public b_2(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
