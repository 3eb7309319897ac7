// Stand-in for AppLovin's AppLovinSdk (only the listener type is used).
package com.applovin.sdk;

public class AppLovinSdk {

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
