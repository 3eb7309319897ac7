/*
 * On each timer tick, picks a random opaque color for a RandomColorClockFragment and paints its
 * background on the UI thread.
 */
package app.clock;

import android.graphics.Color;

import androidx.fragment.app.FragmentActivity;

import java.util.TimerTask;

public final class ClockColorTask extends TimerTask {

    public final RandomColorClockFragment owner;

    public ClockColorTask(final RandomColorClockFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        // nextInt(256) yields 0 to 255, the full range of one channel. The values are stored on
        // the fragment and read back when the UI runnable runs, so it paints the most recently
        // drawn color.
        owner.red = owner.random.nextInt(256);
        owner.green = owner.random.nextInt(256);
        owner.blue = owner.random.nextInt(256);
        // One lookup per tick: the fragment can detach from its activity between two.
        final FragmentActivity activity = owner.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    owner.background.setBackgroundColor(Color.argb(255, owner.red, owner.green, owner.blue));
                }
            });
        }
    }
}
