/*
 * Shows a clock screen whose background changes to a random color every 90 ms, with a shaking
 * clock image and a label showing the time when the view was created. onCreateView creates the
 * Random and a Timer running ClockColorTask, which writes the public red, green and blue fields
 * and paints background on the UI thread. onDestroyView cancels that timer. The alarm button opens
 * the alarm-setting activity and records this screen as the one in use.
 */
package app.clock;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.storage.PreferenceHelper;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.alarm.AlarmSetClockActivity;
import com.safedk.android.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.Timer;

public class RandomColorClockFragment extends Fragment {

    public RelativeLayout background;
    public TextView currentTimeText;
    public Button alarmButton;
    public ImageView clockImage;
    public Random random;
    public int red;
    public int green;
    public int blue;
    public Timer colorTimer;

    // Logs the call before starting the activity; a null intent is ignored
    private static void startActivityLogged(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_fragment_clock1, container, false);
        background = view.findViewById(R.id.rl_background);
        currentTimeText = view.findViewById(R.id.tv_alarm_curre_time);
        alarmButton = view.findViewById(R.id.btn_setalarm);
        clockImage = view.findViewById(R.id.iv_clock);
        Animation shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        clockImage.startAnimation(shakeAnimation);
        // Random and background must both exist before the first tick, which comes 10 ms after
        // scheduling.
        random = new Random();
        colorTimer = new Timer();
        colorTimer.scheduleAtFixedRate(new ClockColorTask(this), 10, 90);
        long mSec = System.currentTimeMillis();
        // 12-hour time with AM/PM and a trailing space; for example, 09:30 in the morning gives
        // "09:30 AM ". Set only here, so the label keeps the creation time.
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a ");
        String time = timeFormat.format(new Date(mSec));
        currentTimeText.setText(time);
        alarmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(getActivity(), AlarmSetClockActivity.class);
                startActivityLogged(RandomColorClockFragment.this, intent);
                // Stores "1" under alarmscreen to mark this screen, where the blink clock stores
                // "2". The host activity finishes after the new one has been started.
                PreferenceHelper.saveString(getActivity(), "alarmscreen", "1");
                getActivity().finish();

            }
        });

        return view;
    }

    @Override
    public final void onDestroyView() {
        // The timer started with this view ends with it; the next view starts its own.
        colorTimer.cancel();
        super.onDestroyView();
    }
}
