/*
 * On each timer tick, paints a TwoColorBlinkFragment's background with one of two parsed hex
 * colors, chosen by the fragment's phase. It flips phase inside the same UI-thread runnable, so
 * the next tick picks the other color.
 */
package app.clock;

import android.graphics.Color;

import androidx.fragment.app.FragmentActivity;

import java.util.TimerTask;

public final class TwoColorBlinkTask extends TimerTask {

    public final TwoColorBlinkFragment owner;

    public TwoColorBlinkTask(final TwoColorBlinkFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        // One lookup per tick: the fragment can detach from its activity between two.
        final FragmentActivity activity = owner.getActivity();
        // With phase 0 the first color is painted and phase becomes 1; the next tick paints the
        // second color and resets phase to 0. One full cycle therefore spans two ticks, 180 ms at
        // the 90 ms period.
        if (owner.phase == 0) {
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    owner.background.setBackgroundColor(Color.parseColor("#DD2C00"));
                    owner.phase = 1;
                }
            });
        } else {
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    owner.background.setBackgroundColor(Color.parseColor("#E1BEE7"));
                    owner.phase = 0;
                }
            });
        }
    }
}
