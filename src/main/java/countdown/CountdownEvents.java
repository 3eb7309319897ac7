/*
 * Holds the listener type that CountdownTimer calls once its end time has passed.
 */
package countdown;

import android.view.View;

/**
 * Callbacks of CountdownTimer.
 */
public final class CountdownEvents {

    public interface CountdownListener {
        // Called on the main thread once the end time is reached; view is the text view counted in.
        void onFinish(View view);
    }
}
