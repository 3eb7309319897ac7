/*
 * Handles an alarm broadcast by reading the stored alarm time in milliseconds and comparing its
 * day of the week with today's. Only when the days match does it show a toast, take a wake lock
 * that turns the screen on, and open one of two alarm screens. The "alarmscreen" preference picks
 * the screen: "1" selects StartAlarmActivityReceiver, and any other value selects
 * AlarmHandlingActivityReceiver. Both screens get the same extras: the fixed "getalarm" label and
 * the timestamp as a string under "getalarmtime".
 */
package com.elrotia.disco.music.color.shining.multiple.flashlight.ServiceReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import app.storage.PreferenceHelper;

import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.alarm.AlarmHandlingActivityReceiver;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.alarm.StartAlarmActivityReceiver;
import com.safedk.android.utils.Logger;

import java.util.Calendar;

public class ClockAlarmReceiver extends BroadcastReceiver{
	/**
	 * Read again from preferences on every broadcast, so a changed setting takes effect at the
	 * next alarm.
	 */
	public String alarmScreenMode = "";

	@Override
	public final void onReceive(Context context, Intent intent) {
		alarmScreenMode = PreferenceHelper.getString(context,
				"alarmscreen");
		String strAlarm = PreferenceManager.getDefaultSharedPreferences(context)
				.getString("alarm", "");
		// The "alarm" preference holds epoch milliseconds, and only its day of the week is used
		// below, not its hour or minute.
		Long timeStamp = Long.parseLong(strAlarm);
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		// Calendar.SUNDAY = 1 through SATURDAY = 7
		int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
		Calendar c1 = Calendar.getInstance();
		c1.setTimeInMillis(timeStamp);
		int mday = c1.get(Calendar.DAY_OF_WEEK);
		Log.i("alarm", (dayOfWeek + " : my alarm" + mday));
		// Example: an alarm stored for a Monday fires on any Monday broadcast, whatever the time
		// of day; on every other day the receiver does nothing.
		if (dayOfWeek == mday) {
			Toast.makeText(context, "Alarm! Its Time To Wake up!",
					Toast.LENGTH_LONG).show();
			Log.i("alarm", "my alarm" + "" + strAlarm + " :day" + mday
					+ " system time" + System.currentTimeMillis() + "Day mobile"
					+ dayOfWeek);
			PowerManager powerManager = (PowerManager) context
					.getSystemService(Context.POWER_SERVICE);
			// FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on, so the alarm activity
			// is visible on a sleeping device. The lock lapses after ten minutes.
			PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
					PowerManager.FULL_WAKE_LOCK
							| PowerManager.ACQUIRE_CAUSES_WAKEUP,
					"TAG");
			wakeLock.acquire(10 * 60 * 1000L);
			Intent intent1;
			if (alarmScreenMode.equals("1")) {
				intent1 = new Intent(context, StartAlarmActivityReceiver.class);
				// A receiver's context is not an activity, so the activity has to be started in a
				// new task.
				intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent1.putExtra("getalarm", "Alarm Set");
				intent1.putExtra("getalarmtime", "" + timeStamp);
				safeStartActivity(context, intent1);
			} else {
				intent1 = new Intent(context, AlarmHandlingActivityReceiver.class);
				intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent1.putExtra("getalarm", "Alarm Set");
				intent1.putExtra("getalarmtime", "" + timeStamp);
				safeStartActivity(context, intent1);
			}

		}
	}

    /**
     * Logs the call and then starts the intent from the given context; a null intent is ignored.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
