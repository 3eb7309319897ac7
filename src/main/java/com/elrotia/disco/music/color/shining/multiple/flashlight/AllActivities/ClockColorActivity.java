/*
 * Hosts a ColorScreenTabsFragment inside the rl_colorsceen container of its layout.
 */
package com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.clock.ColorScreenTabsFragment;
import com.elrotia.color.flashlight.musiclighting.alarmclock.R;

public class ClockColorActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_diffcolor_screen);

        ColorScreenTabsFragment colorScreenTabs = new ColorScreenTabsFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();

        //for initial fragment
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // savedInstanceState is not checked, so after recreation such as a rotation, a new
        // fragment replaces the one the FragmentManager restored. commit() schedules the change,
        // which then runs after onCreate returns.
        fragmentTransaction.replace(R.id.rl_colorsceen, colorScreenTabs);
        fragmentTransaction.commit();
    }
}
