/*
 * Runs a self-rescheduling Runnable on a main-looper Handler. start builds tick and runs it at
 * once, each run posts itself again until the end time passes, and stop removes the pending run.
 * One instance drives at most one countdown.
 */
package countdown;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

/**
 * Shows the time left until an elapsedRealtime end time once a second ("Ns" below a minute, "Nm"
 * from a minute up) and tells the listener when it is reached.
 */
public final class CountdownTimer {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable tick;

    public void start(final TextView textView, final long endTime, final CountdownEvents.CountdownListener listener) {
        // Stopping first means a restart never leaves the old tick posted alongside the new one.
        stop();
        tick = new Runnable() {
            @Override
            public void run() {
                long left = endTime - SystemClock.elapsedRealtime();
                if (left <= 0) {
                    // tick is cleared before onFinish, so a listener that calls start or stop
                    // finds no countdown running. Example: 90500 ms left gives 91 s, shown as
                    // "1m".
                    tick = null;
                    listener.onFinish(textView);
                    return;
                }
                // Whole seconds rounded up, so a fresh 10 s countdown shows "10s" first.
                long seconds = (left + 999) / 1000;
                textView.setText(seconds < 60 ? seconds + "s" : seconds / 60 + "m");
                // The last tick lands on the end time itself.
                handler.postDelayed(this, Math.min(1000, left));
            }
        };
        tick.run();
    }

    public void stop() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }
}
