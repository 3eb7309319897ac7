// Stand-in for a renamed compiled lambda of FirebaseRemoteConfig: stores the config settings.
package d5;

import java.util.concurrent.Callable;

public class d implements Callable<Void> {
    public final e remoteConfig;
    public final j_2 settings;

    public d(e remoteConfig, j_2 settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.g.h.a.edit().putLong("minimum_fetch_interval_in_seconds", settings.a).commit();
        return null;
    }
}
