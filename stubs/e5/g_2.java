// Stand-in for a renamed compiled lambda of Remote Config's fetch handler: the fetch itself. There is no
// server here, so a fetch yields an empty config with its fetch time, kept as the fetched config.
package e5;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.b_2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;
import java.util.HashMap;

public class g_2 implements Continuation<f, Task<f>> {
    public final b_2 handler;

    public g_2(b_2 handler, long minimumFetchInterval, HashMap<String, String> customHeaders) {
        this.handler = handler;
    }

    @Override
    public Task<f> then(Task<f> cachedTask) throws Exception {
        f fetched = new f(new JSONObject(), new Date(), new JSONArray(), new JSONObject(), 0L);
        return handler.f.c(fetched);
    }
}
