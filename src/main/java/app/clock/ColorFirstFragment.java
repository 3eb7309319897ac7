/*
 * Fills the screen with a background that changes to a random color every 90 ms. onCreateView
 * creates the Random and the Timer. ColorFirstTask uses that Random and writes the result through
 * the public red, green and blue fields. onDestroyView cancels the timer.
 */
package app.clock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;

import java.util.Random;
import java.util.Timer;

public class ColorFirstFragment extends Fragment {

    public RelativeLayout background;
    public Random random;
    public int red;
    public int green;
    public int blue;
    public Timer backgroundTimer;

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_fragment_colorfirst, container, false);
        background = view.findViewById(R.id.rl_background);
        // Created before the timer is scheduled, since the task calls random on its first run 10
        // ms later.
        random = new Random();
        backgroundTimer = new Timer();
        backgroundTimer.scheduleAtFixedRate(new ColorFirstTask(this), 10, 90);
        return view;
    }

    @Override
    public final void onDestroyView() {
        // The timer started with this view ends with it; the next view starts its own.
        backgroundTimer.cancel();
        super.onDestroyView();
    }
}
