/*
 * Shows a clock screen whose background flashes between white and black, with a blinking clock
 * image and a label showing the time at the moment the view was built. onCreateView starts a Timer
 * that runs BlinkColorTask, which reads and flips the public phase field and paints background on
 * the UI thread. onDestroyView cancels that timer. The alarm button opens the alarm-setting
 * activity and records which clock screen was in use.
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
import java.util.Timer;

public class BlinkClockFragment extends Fragment {

    public Button alarmButton;
    public RelativeLayout background;
    /**
     * 0 means the next tick paints white and 1 means black; BlinkColorTask flips it on the UI
     * thread after each paint.
     */
    public int phase = 0;
    public TextView timeText;
    public ImageView clockImage;
    public Timer blinkColorTimer;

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
        View view = inflater.inflate(R.layout.content_fragment_clock2, container, false);
        // background is assigned before the timer is scheduled, because the task's first run, 10
        // ms later, paints it.
        background = view.findViewById(R.id.rl_background);
        timeText = view.findViewById(R.id.tv_alarm_curre_time);
        blinkColorTimer = new Timer();
        // First tick after 10 ms, then every 90 ms, so one white-and-black cycle lasts 180 ms.
        blinkColorTimer.scheduleAtFixedRate(new BlinkColorTask(this), 10, 90);
        alarmButton = view.findViewById(R.id.btn_setalarm);
        alarmButton = view.findViewById(R.id.btn_setalarm);
        clockImage = view.findViewById(R.id.iv_clock);
        Animation shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.blink);
        clockImage.startAnimation(shakeAnimation);

        long mSec = System.currentTimeMillis();
        // 12-hour format with an AM/PM marker and a trailing space; for example, 14:05 gives
        // "02:05 PM ". The label is set only here, so it keeps the creation time.
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a ");
        String time = timeFormat.format(new Date(mSec));
        timeText.setText(time);

        alarmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(getActivity(), AlarmSetClockActivity.class);
                startActivityLogged(BlinkClockFragment.this, intent);
                // Stores "2" under alarmscreen to mark this screen, where the random-color clock
                // stores "1". The host activity finishes only after the new one has been started.
                PreferenceHelper.saveString(getActivity(), "alarmscreen", "2");
                getActivity().finish();
            }
        });
        return view;
    }

    @Override
    public final void onDestroyView() {
        // The timer started with this view ends with it; the next view starts its own.
        blinkColorTimer.cancel();
        super.onDestroyView();
    }
}
