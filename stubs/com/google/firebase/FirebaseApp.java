// Stand-in for FirebaseApp: the default app and its components.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

public class FirebaseApp {
    public static FirebaseApp instance;
    public final ComponentRuntime componentRuntime;

    public FirebaseApp(Context context) {
        componentRuntime = new ComponentRuntime(context.getApplicationContext());
    }

    // FirebaseApp.initializeApp: the application's onCreate sets up the default app.
    public static void initializeApp(Context context) {
        // Each call replaces the default app and its Remote Config; the SDK's
        // initializeApp(Context) returns an existing default app instead.
        instance = new FirebaseApp(context);
    }

    public static FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }

    // Checks that the app was not deleted; nothing deletes it here.
    public void checkNotDeleted() {
    }

    // The app's components, by type: only Remote Config's is kept.
    public static class ComponentRuntime {
        public final RemoteConfigComponent remoteConfigComponent;

        public ComponentRuntime(Context context) {
            remoteConfigComponent = new RemoteConfigComponent(context);
        }

        public Object get(Class<?> type) {
            return type == RemoteConfigComponent.class ? remoteConfigComponent : null;
        }
    }
}
