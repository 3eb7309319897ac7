// Stand-in for AppLovin's core SDK object (renamed): answers settings with their defaults.
package com.applovin.impl.sdk;

import com.applovin.impl.sdk.c.b_2;

public class o_2 {

    public <T> T a(b_2<T> setting) {
        return setting.defaultValue;
    }
}
