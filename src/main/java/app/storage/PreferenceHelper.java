/*
 * Reads and writes values in one private SharedPreferences file, "MyPrefs", which every method
 * here shares. It holds arbitrary keyed strings, the "default_call_app" string and the "torchOn"
 * flag. The readers accept a null context, while saveString and turnOffTorch require a non-null
 * one.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceHelper {

    public static void saveString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // straight after already sees the new value.
        editor.apply();
    }

    public static String getString(Context context, String key) {

        if (context != null) {

            // A missing key reads as "", whereas a null context yields null, so callers can tell
            // the two cases apart.
            return context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString(key, "");
        } else {
            return null;
        }


    }

    public static String getDefaultCallApp(Context context) {

        if (context != null) {

            return context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("default_call_app", "");
        } else {
            return null;
        }


    }

    public static boolean isTorchOn(Context context) {

        if (context != null) {

            return context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("torchOn", false);
        } else {
            return false;
        }


    }

    /**
     * Stores false explicitly, which reads the same as a key that was never written, since
     * isTorchOn defaults to false.
     */
    public static void turnOffTorch(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();
        editor.putBoolean("torchOn", false);
        editor.apply();


    }
}
