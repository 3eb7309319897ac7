// Stand-in for AppLovin's AppLovinSdkConfiguration (type only).
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
