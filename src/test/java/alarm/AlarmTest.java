/*
 * Robolectric tests of the alarm flow from start to end. pickStyle taps a style's set-alarm
 * button, save fills in the set screen and returns the list intent, and ring fires a scheduled
 * alarm to get the ringing screen's intent. The torch is watched through the shadowed
 * CameraManager. Timers that run on real threads are waited for with Thread.sleep before the main
 * looper is idled, and stored alarms are read straight from AlarmDatabaseHelper.
 */
package alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraManager;
import android.media.RingtoneManager;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.baoyz.swipemenulistview.SwipeMenuLayout;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.elrotia.color.flashlight.musiclighting.alarmclock.R;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.LightActivity;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.MainMenuActivity;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.alarm.AlarmHandlingActivityReceiver;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.alarm.AlarmMenuActivity;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.alarm.AlarmSetClockActivity;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.alarm.ShowWatchActivity;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.alarm.StartAlarmActivityReceiver;
import com.google.android.material.tabs.TabLayout;

import screens.ColorScreenTest;
import torch.TorchTest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.alarm.tasks.AlarmFlashlightBlinkTask;
import app.clock.BlinkClockFragment;
import app.clock.RandomColorClockFragment;
import app.storage.AlarmDatabaseHelper;
import app.storage.AlarmItem;
import app.storage.PreferenceHelper;

/** The alarm clock from the add button to the ringing screens. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    Context app;
    CameraManager cameraManager;
    ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The host's part: one camera with a flash.
        cameraManager = TorchTest.host();
        // The shadow records scheduled alarms without firing them until fireAlarm is called.
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // and a default alarm sound
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    static void idle() {
        // Runs the tasks already due on the paused main looper; tasks posted for later wait until
        // its clock is advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    boolean torchOn() {
        try {
            return shadowOf(cameraManager).getTorchMode("0");
        } catch (NullPointerException e) {
            return false; // never switched yet
        }
    }

    // Today as an index into Mon..Sun.
    static int today() {
        // Calendar numbers Sunday 1 to Saturday 7, so adding 5 modulo 7 maps Monday 2 to 0,
        // Wednesday 4 to 2 and Sunday 1 to 6.
        return (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    List<AlarmItem> stored() {
        // A new helper on each call, so every check reads what is stored at that moment.
        return new AlarmDatabaseHelper(app).getAlarms();
    }

    /** The add flow: the clock style on the given tab, its set-alarm button, then the set screen. */
    AlarmSetClockActivity pickStyle(int tab) {
        // setupActivity runs create, start and resume; the idle then lets the fragment transaction
        // and pages attach before the tabs are read.
        ShowWatchActivity watch = Robolectric.setupActivity(ShowWatchActivity.class);
        idle();
        TabLayout tabs = watch.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        tabs.getTabAt(tab).select();
        idle();
        assertEquals(tab, ((ViewPager) watch.findViewById(R.id.pager)).getCurrentItem());
        Class<?> style = tab == 0 ? RandomColorClockFragment.class : BlinkClockFragment.class;
        // Matched by class, because more than one page fragment can be attached at once.
        for (Fragment page : watch.getSupportFragmentManager().getFragments()) {
            if (page.getClass() == style) {
                page.getView().findViewById(R.id.btn_setalarm).performClick();
            }
        }
        // The style is stored as "1" or "2" under alarmscreen; the tests below show style 1
        // ringing StartAlarmActivityReceiver and style 2 ringing AlarmHandlingActivityReceiver.
        assertTrue(watch.isFinishing());
        assertEquals(String.valueOf(tab + 1), PreferenceHelper.getString(app, "alarmscreen"));
        Intent next = shadowOf(watch).getNextStartedActivity();
        assertEquals(AlarmSetClockActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AlarmSetClockActivity.class, next).setup().get();
    }

    /** Saves hour:minute on the given Mon..Sun days; returns the intent of the list it opens. */
    Intent save(AlarmSetClockActivity set, int hour, int minute, int... days) {
        // dayBoxes is indexed in Mon..Sun order, the same order today() returns.
        set.timePicker.setHour(hour);
        set.timePicker.setMinute(minute);
        for (int day : days) {
            set.dayBoxes[day].setChecked(true);
        }
        set.saveButton.performClick();
        assertTrue(set.isFinishing());
        // The list intent is returned without being started, so the caller decides whether to open
        // the list.
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(AlarmMenuActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    Intent ring() {
        // Delivers the first scheduled alarm. Any activity started by that delivery appears on the
        // application shadow after idling; null means nothing was started.
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        idle();
        return shadowOf((android.app.Application) app).getNextStartedActivity();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Built at the list's own coordinates with metaState 0, so the list routes it to the row
        // as it would a real touch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void addedAlarmIsListedToggledAndSwipedAway() {
        AlarmSetClockActivity set = pickStyle(0);
        // No day chosen: a message and nothing stored.
        set.saveButton.performClick();
        assertEquals("Select at least one day", ShadowToast.getTextOfLatestToast());
        assertTrue(stored().isEmpty());
        assertFalse(set.isFinishing());

        // 19:05 on Monday (0) and Wednesday (2) is stored as one row with a 12-hour time string
        // and short day names.
        Intent toList = save(set, 19, 5, 0, 2);
        List<AlarmItem> items = stored();
        assertEquals(1, items.size());
        assertEquals("7:05:PM", items.get(0).time);
        assertEquals("Mon Wed", items.get(0).days);
        assertEquals("Yes", items.get(0).active);
        // One alarm per chosen day, at 19:05 on that weekday, still to come.
        List<Integer> weekdays = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            assertEquals(19, at.get(Calendar.HOUR_OF_DAY));
            assertEquals(5, at.get(Calendar.MINUTE));
            assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
            weekdays.add(at.get(Calendar.DAY_OF_WEEK));
        }
        // The two alarms may come in either order, so their weekdays are collected rather than
        // checked in sequence.
        assertEquals(2, weekdays.size());
        assertTrue(weekdays.contains(Calendar.MONDAY) && weekdays.contains(Calendar.WEDNESDAY));

        // Idled so the adapter has laid out its rows before getChildCount is read.
        AlarmMenuActivity menu = Robolectric.buildActivity(AlarmMenuActivity.class, toList).setup().get();
        idle();
        SwipeMenuListView list = menu.findViewById(R.id.listAlarm);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("7:05:PM", ((TextView) row.findViewById(R.id.time)).getText().toString());
        assertEquals("Mon Wed", ((TextView) row.findViewById(R.id.days)).getText().toString());
        ImageView toggle = row.findViewById(R.id.toogleActive);
        // getCreatedFromResId tells which drawable resource the toggle's image was loaded from.
        assertEquals(R.drawable.toogle_on, shadowOf(toggle.getDrawable()).getCreatedFromResId());

        // Switching off cancels both alarms and stores "No"; switching on schedules the two again,
        // so the database and AlarmManager stay in step.
        toggle.performClick();
        assertEquals(0, alarms.getScheduledAlarms().size());
        assertEquals("No", stored().get(0).active);
        assertEquals(R.drawable.toggle_off, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        toggle.performClick();
        assertEquals(2, alarms.getScheduledAlarms().size());
        assertEquals("Yes", stored().get(0).active);

        // Swipe the row to the left, then tap Delete at the right end of the row.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() / 2f;
        // The first move starts the horizontal drag and the second carries it far enough that the
        // row stays open after release.
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_MOVE, x - 60, y);
        touch(list, MotionEvent.ACTION_MOVE, x - 150, y);
        touch(list, MotionEvent.ACTION_UP, x - 150, y);
        assertTrue(((SwipeMenuLayout) row).isOpen());
        // The open row's delete button sits at its right end, so a tap 10 px from the list's right
        // edge lands on it.
        touch(list, MotionEvent.ACTION_DOWN, list.getWidth() - 10, y);
        touch(list, MotionEvent.ACTION_UP, list.getWidth() - 10, y);
        idle();
        // Deletion removes the row, its database entry and both alarms, and shows a toast.
        assertEquals("Alarm Deleted Sccessfully", ShadowToast.getTextOfLatestToast());
        assertTrue(stored().isEmpty());
        assertEquals(0, alarms.getScheduledAlarms().size());
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void firstStyleRingsTheStartScreenOnItsWeekday() throws Exception {
        save(pickStyle(0), 7, 30, today());
        final List<Boolean> modes = new ArrayList<>();
        final List<Long> times = new ArrayList<>();
        // Records every torch switch with a millisecond timestamp; the modes lock guards against
        // switches reported from another thread.
        cameraManager.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                synchronized (modes) {
                    modes.add(enabled);
                    times.add(System.nanoTime() / 1000000);
                }
            }
        }, null);
        Intent ring = ring();
        assertEquals(StartAlarmActivityReceiver.class.getName(), ring.getComponent().getClassName());
        StartAlarmActivityReceiver screen = Robolectric.buildActivity(StartAlarmActivityReceiver.class, ring).setup().get();
        // Shows the alarm's own time, with a leading zero and AM/PM, not the time at which it
        // fired.
        assertEquals("07:30 AM", screen.currentTimeText.getText().toString());

        // The timers run in real time: the torch goes on and off a second apart, while the
        // background takes a new colour every 90 ms.
        Thread.sleep(1150);
        idle();
        // Two samples 1150 ms apart must differ; with a new colour every 90 ms they match only by
        // chance.
        int first = ((ColorDrawable) screen.backgroundLayout.getBackground()).getColor();
        Thread.sleep(1150);
        idle();
        assertTrue(first != ((ColorDrawable) screen.backgroundLayout.getBackground()).getColor());
        synchronized (modes) {
            // The first switch turns the torch on, each later one flips it, and consecutive
            // switches are 0.5 to 1.5 s apart, around the one-second period.
            assertTrue(modes.toString(), modes.size() >= 2 && modes.get(0));
            for (int i = 1; i < modes.size(); i++) {
                assertTrue(modes.toString(), !modes.get(i).equals(modes.get(i - 1)));
                long period = times.get(i) - times.get(i - 1);
                assertTrue("period " + period, period > 500 && period < 1500);
            }
        }

        screen.stopButton.performClick();
        assertTrue(screen.isFinishing());
        // Stopping this screen leads to LightActivity.
        assertEquals(LightActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Stop ends the torch timer.
        Thread.sleep(50);
        // After 50 ms for a running tick to settle, no switch may be recorded over another 1100
        // ms, longer than one period.
        int switches;
        synchronized (modes) {
            switches = modes.size();
        }
        Thread.sleep(1100);
        synchronized (modes) {
            assertEquals(switches, modes.size());
        }
    }

    @Test
    public void secondStyleRingsTheHandlingScreenOnItsWeekdayOnly() throws Exception {
        PreferenceHelper.saveString(app, "vibrate_toggle", "ON");
        // An alarm set for tomorrow's weekday still fires here, but it must open nothing, which
        // ring reports as null.
        save(pickStyle(1), 6, 0, (today() + 1) % 7);
        assertNull(ring());

        save(pickStyle(1), 6, 0, today());
        Intent ring = ring();
        assertEquals(AlarmHandlingActivityReceiver.class.getName(), ring.getComponent().getClassName());
        AlarmHandlingActivityReceiver screen = Robolectric.buildActivity(AlarmHandlingActivityReceiver.class, ring).setup().get();
        assertEquals("06:00 AM", screen.currentTimeText.getText().toString());
        // The ringing screen starts a 700 ms vibration, because vibrate_toggle was set to ON.
        assertEquals(700, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        // The screen flashes between white and black.
        Thread.sleep(150);
        idle();
        int first = ((ColorDrawable) screen.backgroundLayout.getBackground()).getColor();
        Thread.sleep(150);
        idle();
        int second = ((ColorDrawable) screen.backgroundLayout.getBackground()).getColor();
        // One sample must be opaque white and the other opaque black, in either order, since where
        // the first lands in the flash cycle is not fixed.
        assertTrue(first == 0xFFFFFFFF && second == 0xFF000000 || first == 0xFF000000 && second == 0xFFFFFFFF);

        // The torch ticks, driven here one by one: each switches it as torchState says, until
        // the tenth stops the timer and leaves the torch alone.
        screen.alarmTimer.cancel();
        Thread.sleep(50);
        screen.alarmTimer = new Timer();
        AlarmFlashlightBlinkTask tick = new AlarmFlashlightBlinkTask(screen);
        while (screen.pulseCount < 9) {
            boolean lights = screen.torchState.equals("on");
            tick.run();
            assertEquals(lights, torchOn());
            assertEquals(lights ? "off" : "on", screen.torchState);
        }
        boolean last = torchOn();
        // The tenth tick resets pulseCount to 0, leaves the torch as it was and cancels
        // alarmTimer. The cancel shows up as the IllegalStateException that schedule throws on a
        // cancelled Timer.
        tick.run();
        assertEquals(0, screen.pulseCount);
        assertEquals(last, torchOn());
        final Timer stopped = screen.alarmTimer;
        assertThrows(IllegalStateException.class, () -> stopped.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 1000));

        screen.stopButton.performClick();
        assertTrue(screen.isFinishing());
        // Stopping this screen leads to MainMenuActivity instead of LightActivity.
        assertEquals(MainMenuActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The lock that woke the screen lapses.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        // The lock is still held right after stop; it is released only once the main looper's
        // clock has moved on 11 minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        assertFalse(lock.isHeld());
    }

    @Test
    public void clockStyleTimersEndWithTheScreen() throws Exception {
        // Hands the unstarted ShowWatchActivity controller to the shared helper in
        // ColorScreenTest.
        ColorScreenTest.pageTimersEndOnDestroy(Robolectric.buildActivity(ShowWatchActivity.class));
    }

    /** Destroys the screen; then its torch stays off and nothing paints its background. */
    void leave(ActivityController<? extends Activity> screen) throws Exception {
        screen.pause().stop().destroy();
        assertFalse(torchOn());
        // A tick still running gets 50 ms to finish. The background is then painted red as a
        // marker and must still be red after 2.1 s, longer than any torch or colour period above.
        Thread.sleep(50);
        idle();
        View background = screen.get().findViewById(R.id.rl_background);
        background.setBackgroundColor(Color.RED);
        Thread.sleep(2100);
        idle();
        assertFalse(torchOn());
        assertEquals(Color.RED, ((ColorDrawable) background.getBackground()).getColor());
    }

    @Test
    public void alarmScreensStopWithoutAnAlarmAndGoStillWhenLeftByBack() throws Exception {
        for (Class<? extends Activity> type : Arrays.asList(AlarmHandlingActivityReceiver.class, StartAlarmActivityReceiver.class)) {
            // Opened without an alarm, stop still closes the screen.
            ActivityController<? extends Activity> quiet = Robolectric.buildActivity(type).setup();
            quiet.get().findViewById(R.id.btn_stopalarm).performClick();
            assertTrue(quiet.get().isFinishing());
            leave(quiet);

            // Ringing, left by back while the torch is lit.
            Intent alarm = new Intent(app, type).putExtra("getalarm", "Alarm Set")
                    .putExtra("getalarmtime", "" + System.currentTimeMillis());
            ActivityController<? extends Activity> ringing = Robolectric.buildActivity(type, alarm).setup();
            // Waits up to 3 s, in 10 ms steps, for the screen's timer to light the torch, so the
            // back press comes while it is on.
            for (int i = 0; i < 300 && !torchOn(); i++) {
                Thread.sleep(10);
            }
            assertTrue(torchOn());
            // The back press alone must finish the screen; leave then checks that the torch goes
            // off and nothing repaints the background.
            ringing.get().onBackPressed();
            assertTrue(ringing.get().isFinishing());
            leave(ringing);
        }
    }
}
