// Stand-in for Remote Config's FirebaseRemoteConfigSettings (renamed).
package d5;

public class j_2 {
    // The minimum fetch interval in seconds
    public final long a;

    public j_2(a_2 builder) {
        this.a = builder.a;
    }

    public static class a_2 {
        public long a;
    }
}
