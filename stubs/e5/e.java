// Stand-in for Remote Config's config cache (renamed): one container, kept in memory.
package e5;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class e {
    public f a;

    // put
    public Task<f> c(f container) {
        a = container;
        return Tasks.forResult(container);
    }

    // get: the container, or null when none was put
    public Task<f> b() {
        return Tasks.forResult(a);
    }
}
