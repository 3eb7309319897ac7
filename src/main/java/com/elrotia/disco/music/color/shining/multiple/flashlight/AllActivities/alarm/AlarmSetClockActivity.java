/*
 * Builds an alarm from the time picker and the day boxes, stores it as active, then schedules it
 * once per chosen day. Each checked box i stands for DAY_NAMES[i], WEEKDAYS[i] and request code i
 * + 1, so the three stay aligned by index. After saving it opens the alarm menu and finishes.
 */
package com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.storage.AlarmDatabaseHelper;
import app.storage.AlarmItem;
import app.ui.AlarmListAdapter;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;

import java.util.ArrayList;

/**
 * Picks the alarm time and weekdays, stores the alarm and schedules one alarm per chosen day.
 */
public class AlarmSetClockActivity extends AppCompatActivity {

    // Mon to Sun: the names stored in "days" and their Calendar weekdays (Sunday = 1)
    public static final String[] DAY_NAMES = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
    public static final int[] WEEKDAYS = {2, 3, 4, 5, 6, 7, 1};

    public TimePicker timePicker;
    public CheckBox[] dayBoxes;
    public Button saveButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_set_clock);

        timePicker = findViewById(R.id.timePicker);
        // Box order must stay Mon to Sun to match DAY_NAMES and WEEKDAYS.
        dayBoxes = new CheckBox[]{findViewById(R.id.cb_mon), findViewById(R.id.cb_tue),
                findViewById(R.id.cb_wed), findViewById(R.id.cb_thu), findViewById(R.id.cb_fri),
                findViewById(R.id.cb_sat), findViewById(R.id.cb_sun)};
        saveButton = findViewById(R.id.btn_save);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int hour = timePicker.getHour();
                // scheduleAlarm adds 12 to the hour for PM, so the hour is stored as 0 to 11.
                String time = (hour % 12) + ":" + String.format("%02d", timePicker.getMinute())
                        + ":" + (hour < 12 ? "AM" : "PM");
                StringBuilder days = new StringBuilder();
                for (int i = 0; i < dayBoxes.length; i++) {
                    if (dayBoxes[i].isChecked()) {
                        // Names are joined by single spaces, so Mon and Wed give "Mon Wed", the
                        // form the delete path splits on.
                        days.append(days.length() == 0 ? "" : " ").append(DAY_NAMES[i]);
                    }
                }
                // With no day checked, nothing is stored or scheduled.
                if (days.length() == 0) {
                    Toast.makeText(AlarmSetClockActivity.this, "Select at least one day", Toast.LENGTH_SHORT).show();
                    return;
                }
                new AlarmDatabaseHelper(getApplicationContext()).insertAlarm(time, days.toString(), "Yes");
                // Built over an empty list only to reach scheduleAlarm.
                AlarmListAdapter scheduler = new AlarmListAdapter(new ArrayList<AlarmItem>(), getApplicationContext());
                for (int i = 0; i < dayBoxes.length; i++) {
                    if (dayBoxes[i].isChecked()) {
                        // request codes Mon 1 ... Sun 7, as AlarmListAdapter cancels them
                        scheduler.scheduleAlarm(WEEKDAYS[i], i + 1, time);
                    }
                }
                startActivity(new Intent(AlarmSetClockActivity.this, AlarmMenuActivity.class));
                // Finishing keeps this screen out of the back stack once the menu is open.
                finish();
            }
        });
    }
}
