/*
 * Tests LightActivity's torch on a fake back camera "0": the on/off button, blinking driven by the
 * wheel, the countdown presets and the auto torch. Most timing uses the main looper's fake clock
 * through idle(). The wheel's blink timer runs in real time, though, so that test sleeps the
 * thread and checks the periods within a margin. start() writes the autoTourch preference before
 * setup, so each test chooses whether the torch may switch itself on. host() is static and is also
 * used by DiscoTest.
 */
package torch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.LightActivity;
import com.elrotia.disco.music.color.shining.multiple.flashlight.Scrollwheel.view.Wheel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class TorchTest {
    /**
     * Registered anew before every test through host().
     */
    CameraManager cameraManager;

    // The host's part: one back camera with a flash, and media info for the raw sounds.
    public static CameraManager host() {
        Context context = RuntimeEnvironment.getApplication();
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(characteristics);
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameraManager).addCamera("0", characteristics);
        // Each raw sound is registered under its android.resource URI with a 200 ms duration and
        // no preparation delay. ShadowMediaPlayer needs this media info before it can prepare a
        // data source.
        for (int raw : new int[]{R.raw.tick, R.raw.police_soundafapps, R.raw.dhikchikafapps}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + raw),
                    new ShadowMediaPlayer.MediaInfo(200, 0));
        }
        return cameraManager;
    }

    @Before
    public void setUp() {
        cameraManager = host();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Writes autoTourch into MyPrefs. commit() is synchronous, so the value is stored before setup
     * runs onCreate.
     */
    ActivityController<LightActivity> start(boolean autoTorch) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putBoolean("autoTourch", autoTorch).commit();
        return Robolectric.buildActivity(LightActivity.class).setup();
    }

    /**
     * Reports off before any switch, because the shadow throws until the torch mode has first been
     * set.
     */
    boolean torchOn() {
        try {
            return shadowOf(cameraManager).getTorchMode("0");
        } catch (NullPointerException e) {
            return false; // never switched yet
        }
    }

    String text(LightActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the drawable resource the view's background was created from, so a test can tell the
     * on and off button images apart.
     */
    int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    // Drags the wheel by a number of steps (up is positive).
    void drag(Wheel wheel, int steps) {
        // All events share one timestamp. y starts at 500 and moves one stepPixels per step, lower
        // for positive steps, so steps = -4 ends at 500 + 4 × stepPixels.
        long now = SystemClock.uptimeMillis();
        float y = 500;
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= Math.abs(steps); i++) {
            y -= Math.signum(steps) * wheel.stepPixels;
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void buttonTogglesTorch() {
        // Idling 200 ms gives the switch time to reach the camera.
        LightActivity activity = start(false).get();
        View button = activity.findViewById(R.id.btn_status);
        button.performClick();
        idle(200);
        assertTrue(torchOn());
        assertEquals(R.drawable.btn_light_on, background(button));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.background_glow).getVisibility());
        assertTrue(activity.findViewById(R.id.wheel).isEnabled());

        button.performClick();
        idle(200);
        assertFalse(torchOn());
        assertEquals(R.drawable.btn_light_off, background(button));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.background_glow).getVisibility());
        assertFalse(activity.findViewById(R.id.wheel).isEnabled());
    }

    @Test
    public void wheelBlinksTorchAndZeroKeepsItLit() throws Exception {
        ActivityController<LightActivity> controller = start(false);
        LightActivity activity = controller.get();
        Wheel wheel = activity.findViewById(R.id.wheel);
        // While the torch is off the wheel cannot be dragged.
        drag(wheel, 1);
        // The wheel value stays 0 while the torch is off.
        assertEquals(0f, wheel.getValue(), 0);

        activity.findViewById(R.id.btn_status).performClick();
        idle(200);
        final List<Boolean> modes = new ArrayList<>();
        final List<Long> times = new ArrayList<>();
        // Registered after the button has turned the torch on, so the first recorded change comes
        // from the wheel.
        cameraManager.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                synchronized (modes) {
                    modes.add(enabled);
                    // The times are wall-clock milliseconds, because the blink timer does not
                    // follow the fake clock.
                    times.add(System.nanoTime() / 1000000);
                }
            }
        }, null);
        drag(wheel, 1);
        assertEquals("1", text(activity, R.id.mode));
        // The blink timer runs in real time: on at once, off after 1 s, on again after 2 s.
        Thread.sleep(2400);
        synchronized (modes) {
            assertEquals("[true, false, true]", modes.toString());
            for (int i = 1; i < 3; i++) {
                long period = times.get(i) - times.get(i - 1);
                // Each period should be about 1000 ms, with 300 ms allowed on either side.
                // Sleeping 2400 ms covers on at 0, off at 1000 and on at 2000, but ends before the
                // next off at 3000.
                assertTrue("period " + period, period > 700 && period < 1300);
            }
        }

        // From mode 1, three more steps give "SOS". Four steps back return to 0.
        drag(wheel, 3);
        assertEquals("SOS", text(activity, R.id.mode));
        drag(wheel, -4);
        assertEquals("0", text(activity, R.id.mode));
        // After 700 ms at mode 0, the torch must be on and steady, whatever point the blinking had
        // reached.
        Thread.sleep(700);
        assertTrue(torchOn());
        controller.pause().stop().destroy();
    }

    @Test
    public void countPresetCyclesWhileTorchIsOff() {
        LightActivity activity = start(false).get();
        // 1500 ms is past the 1 s auto-torch delay, so with autoTourch false the torch must still
        // be off.
        idle(1500);
        assertFalse(torchOn());
        View count = activity.findViewById(R.id.tv_count);
        StringBuilder seen = new StringBuilder();
        // Nine clicks walk all eight presets and then wrap around to 0s.
        for (int i = 0; i < 9; i++) {
            count.performClick();
            seen.append(text(activity, R.id.tv_count)).append(' ');
        }
        assertEquals("10s 20s 30s 40s 50s 1m 2m 3m 0s ", seen.toString());
    }

    @Test
    public void countdownTurnsTorchOffAtTheEnd() {
        LightActivity activity = start(false).get();
        // A single click picks 10s before the torch is switched on. After 5 s of fake time, 5s is
        // left. At 10 s the torch goes off, the count shows 0s and the button shows the off image.
        activity.findViewById(R.id.tv_count).performClick();
        activity.findViewById(R.id.btn_status).performClick();
        idle(200);
        assertTrue(torchOn());
        assertEquals("10s", text(activity, R.id.tv_count));
        idle(5000);
        assertEquals("5s", text(activity, R.id.tv_count));
        idle(5000);
        assertFalse(torchOn());
        assertEquals("0s", text(activity, R.id.tv_count));
        assertEquals(R.drawable.btn_light_off, background(activity.findViewById(R.id.btn_status)));
    }

    @Test
    public void switchingOffStopsALaterCountdown() {
        LightActivity activity = start(false).get();
        View count = activity.findViewById(R.id.tv_count);
        View button = activity.findViewById(R.id.btn_status);
        count.performClick();
        button.performClick();
        // 10200 ms covers the 10 s countdown with a margin.
        idle(10200);
        assertFalse(torchOn());

        // A second countdown, then off and on by hand: the torch stays on.
        count.performClick();
        button.performClick();
        idle(5000);
        // Switching off by hand at the halfway point resets the count to 0s. The torch then turns
        // back on with no countdown, so even 30 s later nothing left from the second countdown may
        // switch it off.
        button.performClick();
        assertEquals("0s", text(activity, R.id.tv_count));
        button.performClick();
        idle(30000);
        assertTrue(torchOn());
    }

    @Test
    public void autoTorchTurnsOnAfterOneSecond() {
        // Clearing the preferences removes autoTourch entirely, and the torch still comes on, so a
        // missing key acts as on. It is still off at 900 ms and on by 1100 ms.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().clear().commit();
        Robolectric.buildActivity(LightActivity.class).setup();
        idle(900);
        assertFalse(torchOn());
        idle(200);
        assertTrue(torchOn());
    }

    @Test
    public void leavingWithinOneSecondSkipsAutoTorch() {
        ActivityController<LightActivity> controller = start(true);
        // The activity finishes and is destroyed within the first second. Idling past 1 s must not
        // switch the torch on afterwards.
        controller.get().finish();
        controller.pause().stop().destroy();
        idle(1100);
        assertFalse(torchOn());
    }
}
