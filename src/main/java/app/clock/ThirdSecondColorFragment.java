/*
 * Shows a single background that runs the blink2 animation each time the fragment starts.
 * onCreateView inflates the layout and keeps the background. onStart, which runs after the view
 * exists, starts the animation. onPause and onDestroy only log under the tag "testing".
 */
package app.clock;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;

public class ThirdSecondColorFragment extends Fragment {

    public RelativeLayout background;

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_thirdsecond_color, container, false);
        background = view.findViewById(R.id.rl_background);
        return view;

    }

    @Override
    public final void onDestroy() {
        Log.e("testing", "onDestroy");
        super.onDestroy();

    }

    @Override
    public final void onPause() {
        Log.e("testing", "onPause");
        super.onPause();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // onStart is called on the main thread, where runOnUiThread runs the runnable at once. The
        // null check skips the animation when no activity is attached.
        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    Animation shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.blink2);
                    background.startAnimation(shakeAnimation);

                }
            });

    }
}
