/*
 * Completion listener for a remote-config task on the splash screen. On success it calls the
 * activity's applyRemoteConfig; on failure it only logs.
 */
package ads.callbacks;

import android.util.Log;

import androidx.annotation.NonNull;

import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.SplashScreenActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class RemoteConfigListener implements OnCompleteListener<Boolean> {
    public final SplashScreenActivity activity;

    public RemoteConfigListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        if (task.isSuccessful()) {
            // Any exception from applyRemoteConfig is caught and logged, so a failure while
            // applying does not propagate out of the listener.
            try {
                this.activity.applyRemoteConfig();
            } catch (Exception e) {
                Log.d("RemoteConfigTesting", "Fetch failed Exception = " + e);
            }

        } else {
            Log.d("RemoteConfigTesting", "Fetch failed");
        }
    }
}
