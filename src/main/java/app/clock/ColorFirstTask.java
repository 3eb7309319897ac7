/*
 * On each timer tick, picks a random opaque color for a ColorFirstFragment and posts a runnable
 * that paints its background on the UI thread.
 */
package app.clock;

import android.graphics.Color;

import androidx.fragment.app.FragmentActivity;

import java.util.TimerTask;

public final class ColorFirstTask extends TimerTask {

    public final ColorFirstFragment owner;

    public ColorFirstTask(final ColorFirstFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.red = owner.random.nextInt(256);
        owner.green = owner.random.nextInt(256);
        owner.blue = owner.random.nextInt(256);
        // One lookup per tick: the fragment can detach from its activity between two.
        final FragmentActivity activity = owner.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Alpha 255 keeps the color fully opaque; for example, red 18, green 200 and
                    // blue 0 give 0xFF12C800.
                    owner.background.setBackgroundColor(Color.argb(255, (owner).red, owner.green, owner.blue));
                }
            });
        }

    }
}
