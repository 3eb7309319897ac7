/*
 * Inflates activity_show_watch and puts a new TabbedClockFragment into its fl_watch container, so
 * the tabs and set-alarm buttons all come from that fragment.
 */
package com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.alarm;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import app.clock.TabbedClockFragment;
import com.elrotia.color.flashlight.musiclighting.alarmclock.R;

/**
 * Shows the alarm clock styles as tabs; each style's set-alarm button opens AlarmSetClockActivity.
 */
public class ShowWatchActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_watch);

        // The transaction is committed asynchronously, so the fragment's views exist only after
        // the main looper runs it; AlarmTest idles before it looks up the tabs.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_watch, new TabbedClockFragment());
        fragmentTransaction.commit();
    }
}
