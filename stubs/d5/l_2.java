// Stand-in for Remote Config's component (renamed): holds the default FirebaseRemoteConfig.
package d5;

import android.content.Context;

public class l_2 {
    public final Context context;
    public e remoteConfig;

    public l_2(Context context) {
        this.context = context;
    }

    // Made on first use.
    public synchronized e c() {
        if (remoteConfig == null) {
            remoteConfig = new e(context);
        }
        return remoteConfig;
    }
}
