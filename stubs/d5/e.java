// Stand-in for FirebaseRemoteConfig (renamed), a small working replacement: configs live in memory and
// a fetch has no server to ask (see e5.g_2).
package d5;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.b_2;

import e5.f;
import e5.i_2;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import y3.m_2;

public class e {
    // The values getBoolean reads as true, as the SDK does.
    static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    public final Context a;
    public final Executor c;
    // The defaults cache
    public final e5.e f;
    // The fetch handler
    public final b_2 g;
    // The get handler: active and defaults caches
    public final i_2 h;

    public e(Context context) {
        a = context;
        c = m_2.INSTANCE;
        f = new e5.e();
        g = new b_2(c, new e5.e(), new b_2.Metadata(context.getSharedPreferences("frc_default_settings", Context.MODE_PRIVATE)),
                new HashMap<String, String>());
        h = new i_2(new e5.e(), f);
    }

    // getBoolean: the active value, else the default, else false.
    public boolean a(String key) {
        String value = value(i_2.b(h.c), key);
        if (value == null) {
            value = value(i_2.b(h.d), key);
        }
        return value != null && TRUE.matcher(value).matches();
    }

    static String value(f container, String key) {
        return container == null ? null : container.b.optString(key, null);
    }
}
