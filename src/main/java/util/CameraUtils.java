/*
 * Holds one static guard that throws a NullPointerException with no message for a null argument
 * and does nothing otherwise.
 */
package util;

/**
 * Checks used before the torch is driven from a handler.
 */
public class CameraUtils {

    // Fails at once with a NullPointerException rather than later on the handler.
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
