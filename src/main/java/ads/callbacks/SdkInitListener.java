/*
 * Listener for AppLovin SDK initialization that only writes an info log line; the configuration
 * passed in is not used.
 */
package ads.callbacks;

import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public final class SdkInitListener implements AppLovinSdk.SdkInitializationListener {
    @Override
    public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
        Log.i("iaminapd", "onSdkInitialized 8");
    }
}
