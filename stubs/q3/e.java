// Stand-in for FirebaseApp (renamed): the default app and its components.
package q3;

import android.content.Context;

import d5.l_2;

public class e {
    public static e instance;
    public final Components d;

    public e(Context context) {
        d = new Components(context.getApplicationContext());
    }

    // FirebaseApp.initializeApp: the application's onCreate sets up the default app.
    public static void initializeApp(Context context) {
        instance = new e(context);
    }

    public static e b() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }

    // Checks that the app was not deleted; nothing deletes it here.
    public void a() {
    }

    // The app's components, by type: only Remote Config's is kept.
    public static class Components {
        public final l_2 remoteConfigComponent;

        public Components(Context context) {
            remoteConfigComponent = new l_2(context);
        }

        public Object a(Class<?> type) {
            return type == l_2.class ? remoteConfigComponent : null;
        }
    }
}
