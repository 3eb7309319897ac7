/*
 * Lists the stored alarms and lets the user delete them. onCreate loads every row from the alarm
 * database into a swipe list. The list's one swipe action cancels the alarm's scheduled broadcast
 * when it still has one, deletes the row, and reloads the list into a new adapter. A banner loads
 * only when ads are not removed and the alarm banner flag is on. The back and add buttons open the
 * main menu or the alarm-setting screen and finish this one.
 */
package com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.alarm;

import app.ui.AlarmListAdapter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.storage.AlarmItem;
import app.storage.AlarmDatabaseHelper;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.elrotia.color.flashlight.musiclighting.alarmclock.R;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.MainMenuActivity;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.SplashScreenActivity;
import com.elrotia.disco.music.color.shining.multiple.flashlight.ServiceReceiver.ClockAlarmReceiver;

import app.rating.BannerAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AlarmMenuActivity extends AppCompatActivity 
{
    /**
     * Static, so one adapter is shared by every instance of this activity and is replaced on each
     * delete.
     */
    public static AlarmListAdapter menuAdapter;
    public SwipeMenuListView alarmList;
    public RelativeLayout addAlarmButton;
    public ImageView backButton;
    public ArrayList<AlarmItem> alarmItems;
    public TextView alarmTimeText;
    public AlarmDatabaseHelper alarmStore;

    /**
     * Rebuilds a PendingIntent that matches the one the alarm was scheduled with and has
     * AlarmManager cancel it. A match needs the same request code and an Intent for
     * ClockAlarmReceiver with equal action, data, type, component and categories, while extras are
     * ignored. So requestCode must be the one the alarm was set with, or nothing is cancelled.
     */
    public final void cancelAlarm(int requestCode) {
        AlarmManager alarmManager = (AlarmManager) getApplication().getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(this.getApplicationContext(), ClockAlarmReceiver.class);
        // From API 31 (S) a PendingIntent must state its mutability, so FLAG_MUTABLE is used there
        // and FLAG_UPDATE_CURRENT on older releases.
        int pendingIntentFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(this, requestCode, alarmIntent, pendingIntentFlags);
        alarmManager.cancel(alarmPendingIntent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_alarm_endup);

        // Both static flags are read once here; if either changes later, the banner state stays as
        // it is until the screen is created again.
        if (!SplashScreenActivity.removeAdsPurchased) {
            if(MainMenuActivity.alarmBanner){
                new BannerAd().loadBanner(this);
            }
        }
        addAlarmButton = findViewById(R.id.btn_setalarm);
        Button stopButton = findViewById(R.id.btn_stopalarm);
        backButton = findViewById(R.id.iv_back);
        alarmTimeText = findViewById(R.id.alarm_time);
        alarmList = findViewById(R.id.listAlarm);

        // Shows the time at creation in 12-hour form, for example 14:05 local as "02:05 PM"; it is
        // not refreshed while the screen stays open.
        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");
        String dateString = formatter.format(new Date());
        alarmTimeText.setText(dateString);

        // The store must exist before getAlarms is called, and this same store also serves the
        // delete in the swipe handler.
        alarmStore = new AlarmDatabaseHelper(getBaseContext());

        alarmItems = alarmStore.getAlarms();

        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu swipeMenu) {

                // The one action each row's menu gets: 150 px wide on an orange background,
                // reported as index 0 to the click listener.
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());

                deleteItem.setBackground(new ColorDrawable(Color.rgb(236, 125, 74)));
                deleteItem.setWidth(150);
                deleteItem.setIcon(R.drawable.cancelalarm);
                swipeMenu.addMenuItem(deleteItem);
            }
        };

        menuAdapter = new AlarmListAdapter(alarmItems, getApplicationContext());
        alarmList.setAdapter(menuAdapter);
        menuAdapter.notifyDataSetInvalidated();

        alarmList.setMenuCreator(swipeMenuCreator);

        alarmList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The creator adds only one action, so any index other than 0 does nothing.
                switch (index) {
                    case 0:

                        // cancel the swiped alarm if it still has a pending intent, and
                        // delete it from the database
                        AlarmItem item = alarmItems.get(position);
                        // position indexes alarmItems, which stays in step with the shown rows
                        // because both are rebuilt together after each delete.
                        if(item.pendingIntent)
                        {
                            // alarmID must be a decimal integer; it is passed on as the request
                            // code the broadcast was scheduled with.
                            int id = Integer.parseInt(item.alarmID);
                            cancelAlarm(id);
                        }
                        // Removes the row of table "alarms" whose id column equals item.id; when
                        // no row matches, nothing changes.
                        alarmStore.getWritableDatabase().delete("alarms", "id=?", new String[]{item.id});

                        // The list shown is reloaded from the database and is bound to a fresh
                        // adapter.
                        alarmItems = alarmStore.getAlarms();

                        menuAdapter = new AlarmListAdapter(alarmItems, getApplicationContext());

                        alarmList.setAdapter(menuAdapter);
                        menuAdapter.notifyDataSetInvalidated();
                        alarmList.requestLayout();
                        break;

                }
                return false;
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Both buttons finish this screen after starting the next one, so coming back
                // later reloads the list from the database.
                Intent mainMenuIntent = new Intent(AlarmMenuActivity.this, MainMenuActivity.class);
                startActivity(mainMenuIntent);
                finish();
            }
        });

        addAlarmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent setAlarmIntent = new Intent(AlarmMenuActivity.this, ShowWatchActivity.class);
                startActivity(setAlarmIntent);
                finish();
            }
        });
    }
}
