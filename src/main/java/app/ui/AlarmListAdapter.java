/*
 * List adapter that shows alarm rows and lets the user turn each alarm on or off. getView binds an
 * alarm's time, days and active flag to a row that may be recycled. The row's toggle either
 * cancels or schedules one AlarmManager broadcast per weekday named in the days string. It then
 * writes the new "Yes" or "No" flag to the database helper and to the in-memory item. A weekday
 * has the same request code, Mon 1 to Sun 7, in cancelAlarm and scheduleAlarm, so a cancel matches
 * the PendingIntent that a schedule created.
 */
package app.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.storage.AlarmDatabaseHelper;
import app.storage.AlarmItem;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;
import com.elrotia.disco.music.color.shining.multiple.flashlight.ServiceReceiver.ClockAlarmReceiver;

import java.util.ArrayList;
import java.util.Calendar;

public final class AlarmListAdapter extends ArrayAdapter<AlarmItem> {
    /**
     * The constructor's context, used for system services, preferences and PendingIntents.
     */
    public Context context;
    public AlarmDatabaseHelper store;

    /**
     * Holds a row's views in the row's tag, so a recycled row skips the findViewById lookups.
     */
    public static final class ViewHolder {
        public TextView activeView;
        public TextView daysView;
        public ImageView toggleView;
        public TextView timeView;
    }

    @Override
    public final long getItemId(int i) {
        // The id is the position itself, so an item's id changes when rows before it are added or
        // removed.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        AlarmItem alarmItem = getItem(i);
        final ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(getContext()).inflate(R.layout.alarm_list, viewGroup, false);
            viewHolder.timeView = view.findViewById(com.applovin.sdk.R.id.time);
            viewHolder.daysView = view.findViewById(R.id.days);
            viewHolder.activeView = view.findViewById(R.id.Active);
            viewHolder.toggleView = view.findViewById(R.id.toogleActive);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.timeView.setText(alarmItem.time);
        viewHolder.daysView.setText(alarmItem.days);
        viewHolder.activeView.setText(alarmItem.active);
        // Only "Yes" and "No" set an image; any other value keeps whatever image the reused row
        // last showed.
        if (alarmItem.active.equals("Yes")) {
            viewHolder.toggleView.setImageResource(R.drawable.toogle_on);
        } else if (alarmItem.active.equals("No")) {
            viewHolder.toggleView.setImageResource(R.drawable.toggle_off);
        }
        // A new listener replaces the one from the row's previous item on every bind, and it
        // captures this position's alarmItem.
        viewHolder.toggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancels each weekday listed in days; for example, "Mon Wed" cancels request
                // codes 1 and 3, and tokens that match no abbreviation are skipped.
                if (alarmItem.active.equals("Yes")) {
                    // Request codes per weekday: Mon = 1 ... Sun = 7
                    for (String token : alarmItem.days.split(" ")) {
                        String day = token.trim();
                        if (day.equals("Mon")) {
                            AlarmListAdapter.this.cancelAlarm(1);
                        }
                        if (day.equals("Tue")) {
                            AlarmListAdapter.this.cancelAlarm(2);
                        }
                        if (day.equals("Wed")) {
                            AlarmListAdapter.this.cancelAlarm(3);
                        }
                        if (day.equals("Thu")) {
                            AlarmListAdapter.this.cancelAlarm(4);
                        }
                        if (day.equals("Fri")) {
                            AlarmListAdapter.this.cancelAlarm(5);
                        }
                        if (day.equals("Sat")) {
                            AlarmListAdapter.this.cancelAlarm(6);
                        }
                        if (day.equals("Sun")) {
                            AlarmListAdapter.this.cancelAlarm(7);
                        }
                    }
                    Toast.makeText(AlarmListAdapter.this.getContext(), "Alarm Cancelled", Toast.LENGTH_SHORT).show();
                    viewHolder.toggleView.setImageResource(R.drawable.toggle_off);
                    // Both the database row and the in-memory item change, so a rebind and the
                    // next click see the new state without reloading the list.
                    AlarmListAdapter.this.store.updateAlarmActive(alarmItem.id, "No");
                    alarmItem.active = "No";
                } else if (alarmItem.active.equals("No")) {
                    // First argument is the Calendar weekday (Sunday = 1), second the request code
                    for (String token : alarmItem.days.split(" ")) {
                        String day = token.trim();
                        if (day.equals("Mon")) {
                            AlarmListAdapter.this.scheduleAlarm(2, 1, alarmItem.time);
                        }
                        if (day.equals("Tue")) {
                            AlarmListAdapter.this.scheduleAlarm(3, 2, alarmItem.time);
                        }
                        if (day.equals("Wed")) {
                            AlarmListAdapter.this.scheduleAlarm(4, 3, alarmItem.time);
                        }
                        if (day.equals("Thu")) {
                            AlarmListAdapter.this.scheduleAlarm(5, 4, alarmItem.time);
                        }
                        if (day.equals("Fri")) {
                            AlarmListAdapter.this.scheduleAlarm(6, 5, alarmItem.time);
                        }
                        if (day.equals("Sat")) {
                            AlarmListAdapter.this.scheduleAlarm(7, 6, alarmItem.time);
                        }
                        if (day.equals("Sun")) {
                            // Sunday is the one day where the two numbers differ in order:
                            // Calendar.SUNDAY is 1, but its request code is 7.
                            AlarmListAdapter.this.scheduleAlarm(1, 7, alarmItem.time);
                        }
                    }
                    Toast.makeText(AlarmListAdapter.this.getContext(), "Alarm Set", Toast.LENGTH_SHORT).show();
                    viewHolder.toggleView.setImageResource(R.drawable.toogle_on);
                    // As with cancelling, the stored flag and the item's flag both flip, so the
                    // next click cancels.
                    AlarmListAdapter.this.store.updateAlarmActive(alarmItem.id, "Yes");
                    alarmItem.active = "Yes";
                }
            }
        });
        return view;
    }

    public AlarmListAdapter(ArrayList<AlarmItem> arrayList, Context context2) {
        super(context2, R.layout.alarm_list, arrayList);
        this.context = context2;
        // The helper is built from the adapter's own context, which is the same context2 passed
        // in.
        this.store = new AlarmDatabaseHelper(getContext());
        notifyDataSetChanged();
    }

    /**
     * Cancels the alarm whose PendingIntent was built from this request code and a plain intent to
     * ClockAlarmReceiver. It must match scheduleAlarm's code and intent to find that alarm.
     */
    public final void cancelAlarm(int requestCode) {
        int flags;
        AlarmManager alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this.context, ClockAlarmReceiver.class);
        // FLAG_MUTABLE on Android 12+, FLAG_UPDATE_CURRENT before
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_MUTABLE;
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        // Fetches or creates the broadcast PendingIntent for this code; cancel removes any alarm
        // set with a matching one.
        alarmManager.cancel(PendingIntent.getBroadcast(this.context, requestCode, intent, flags));
    }

    /**
     * Sets a one-shot alarm for Calendar weekday dayOfWeek at the stored time, keyed by requestCode.
     */
    public final void scheduleAlarm(int dayOfWeek, int requestCode, String time) {
        int hour;
        AlarmManager alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        // Time is stored as "hour:minute:AM/PM"
        String[] split = time.split(":");
        // A time without three colon-separated parts throws ArrayIndexOutOfBoundsException, and
        // non-numeric hour or minute text throws NumberFormatException.
        String hourText = split[0];
        String minuteText = split[1];
        String amPm = split[2];
        Calendar instance = Calendar.getInstance();
        // Hour 12 counts as 0 and PM adds 12, so "7:30:PM" gives hour 19 and "12:30:AM" hour 0.
        if (amPm.equals("PM")) {
            hour = Integer.parseInt(hourText) % 12 + 12;
        } else {
            hour = Integer.parseInt(hourText) % 12;
        }
        int minute = Integer.parseInt(minuteText);
        // Seconds and milliseconds keep their current values.
        instance.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        instance.set(Calendar.HOUR_OF_DAY, hour);
        instance.set(Calendar.MINUTE, minute);
        // Rounds down to a whole minute. For example, 1700000123456 has remainder 23456 modulo
        // 60000, which gives 1700000100000.
        long timeInMillis = instance.getTimeInMillis() - (instance.getTimeInMillis() % 60000);
        Intent intent = new Intent(this.context, ClockAlarmReceiver.class);
        String trim = Long.toString(timeInMillis).trim();
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
        // Every call overwrites the same "alarm" key, so after scheduling several days only the
        // last day's time stays stored.
        edit.putString("alarm", trim);
        edit.apply();
        // The request code and intent are the same as in cancelAlarm; FLAG_UPDATE_CURRENT, used
        // before Android 12, updates an existing PendingIntent instead of making another.
        PendingIntent broadcast = PendingIntent.getBroadcast(this.context, requestCode, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        Log.i("alarm", "time list : " + timeInMillis);
        // A time already past moves forward one week, to the same weekday. The stored preference
        // and the log keep the unshifted value.
        if (System.currentTimeMillis() > timeInMillis) {
            // The chosen day lies at most six days back within the current week, so one shift of
            // 604,800,000 ms always lands after now.
            timeInMillis += 7 * 86400000L;
        }
        // A wall-clock time that wakes the device.
        alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMillis, broadcast);
    }
}
