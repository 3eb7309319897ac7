package android.support.v4.media;

/**
 * Compiler-made outline of {@code new StringBuilder(text)}; callers append to what it returns.
 */
public final class c_2 {

    public static StringBuilder a(String text) {
        return new StringBuilder(text);
    }
}
