/*
 * Steps that tests call around their activities: createProviders before building the first
 * activity, and toBackground in teardown. createProviders builds and creates each ContentProvider
 * that the app's package info lists. toBackground closes the given controllers and then advances
 * the main looper by 700 ms.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The host's part that Robolectric leaves out: Android creates every provider the manifest declares before the
 * first activity (lifecycle-process's starts ProcessLifecycleOwner); Robolectric creates none.
 */
public final class Host {

    /**
     * Providers are loaded by class name and created with their own ProviderInfo, in the order the
     * package manager returns them. A name that does not load or is not a ContentProvider makes
     * this throw.
     */
    public static void createProviders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                    .create(provider);
        }
    }

    /**
     * ProcessLifecycleOwner is one per process, and Robolectric keeps it across tests: a test that started the
     * process closes its activities and lets the 700 ms pause/stop post run, so the next one starts in the background.
     */
    public static void toBackground(ActivityController<?>... controllers) {
        // Null entries are skipped, so a test that never built an activity can still pass its
        // unset field.
        for (ActivityController<?> controller : controllers) {
            if (controller != null) {
                controller.close();
            }
        }
        // Runs even when no controller was closed, so the pending pause and stop posts are flushed
        // in every case.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }
}
