// Stand-in for Remote Config's get handler (renamed): the active (c) and defaults (d) caches.
package e5;

public class i_2 {
    public final e c;
    public final e d;

    public i_2(e active, e defaults) {
        this.c = active;
        this.d = defaults;
    }

    // A cache's container, or null.
    public static f b(e cache) {
        return cache.a;
    }

    // Tells the listeners of a read of the key; none are registered here.
    public void a(f container, String key) {
    }
}
