/*
 * On each tick of its timer, alternates a BlinkClockFragment's background between white and black.
 * The paint and the phase flip both happen in a runnable on the UI thread, because views may only
 * be changed there.
 */
package app.clock;

import android.graphics.Color;

import androidx.fragment.app.FragmentActivity;

import java.util.TimerTask;

public final class BlinkColorTask extends TimerTask {

    public final BlinkClockFragment owner;

    public BlinkColorTask(final BlinkClockFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        // One lookup per tick: the fragment can detach from its activity between two.
        final FragmentActivity activity = owner.getActivity();
        // phase is read here on the timer thread but changed only on the UI thread after the
        // paint. A tick with no attached activity returns early and leaves phase unchanged.
        if (owner.phase == 0) {//white
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    owner.background.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    owner.phase = 1;

                }
            });
        } else {//black
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    owner.background.setBackgroundColor(Color.parseColor("#000000"));
                    owner.phase = 0;
                }
            });
        }
    }
}
