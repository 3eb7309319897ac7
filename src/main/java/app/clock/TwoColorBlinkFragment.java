/*
 * Flashes the background between two fixed colors, changing every 90 ms. onCreateView starts a
 * Timer running TwoColorBlinkTask, which reads and flips the public phase field and paints
 * background. onDestroyView cancels that timer.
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

import java.util.Timer;

public class TwoColorBlinkFragment extends Fragment {

    public RelativeLayout background;
    /**
     * Starts at 0, so the first color painted is the one for phase 0.
     */
    public int phase = 0;
    public Timer blinkColorTimer;
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_fragment_colorfirst, container, false);
        background = view.findViewById(R.id.rl_background);
        blinkColorTimer = new Timer();
        blinkColorTimer.scheduleAtFixedRate(new TwoColorBlinkTask(this), 10, 90);
        return view;
    }

    @Override
    public final void onDestroyView() {
        // The timer started with this view ends with it; the next view starts its own.
        blinkColorTimer.cancel();
        super.onDestroyView();
    }
}
