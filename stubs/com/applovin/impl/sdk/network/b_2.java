// Stand-in for AppLovin's network request (renamed): only its response callback.
package com.applovin.impl.sdk.network;

public class b_2 {

    public interface d<T> {
        void a(int code, String message, T response);

        void a(T response, int code);
    }
}
