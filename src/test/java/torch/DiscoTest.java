/*
 * Tests two disco screens through one shared routine, plus two legacy torch states on their own
 * threads. screen() registers a host camera, records every torch change and swaps the AsyncTask
 * executor for a list, so the test decides when each camera task runs. It then checks sound
 * toggling and two task runs. Pausing must stop the sound and animation and finish the activity,
 * and stopping must cancel the task so that leftover jobs switch the torch no further. legacy()
 * polls Robolectric's Camera flash mode while a state Runnable loops.
 */
package torch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ImageView;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;
import com.elrotia.disco.music.color.shining.multiple.flashlight.disco_effects.PoliceLightActivityTorch;
import com.elrotia.disco.music.color.shining.multiple.flashlight.disco_effects.StrobeLightActivityTorch;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import state.PoliceTorchState;
import state.StrobeTorchState;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class DiscoTest {

    <A extends Activity> void screen(Class<A> type, int iconId, Function<A, MediaPlayer> sound,
                                     Function<A, AnimationDrawable> anim, Function<A, AsyncTask> task) {
        // Camera "0" with a flash, and the media info for the raw sounds, must be in place before
        // the activity is built.
        CameraManager cameraManager = TorchTest.host();
        final List<Boolean> torch = new ArrayList<>();
        // With a null handler, the callback is delivered on the calling thread's looper, which
        // here is the main looper.
        cameraManager.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                torch.add(enabled);
            }
        }, null);
        // The camera tasks run when the test says so.
        List<Runnable> jobs = new ArrayList<>();
        // Tasks handed to the executor are only appended to jobs, in order. jobs.remove(0) always
        // takes the oldest one.
        ShadowPausedAsyncTask.overrideExecutor(jobs::add);

        ActivityController<A> controller = Robolectric.buildActivity(type).setup();
        A activity = controller.get();
        ImageView icon = activity.findViewById(iconId);
        assertTrue(anim.apply(activity).isRunning());
        assertTrue(sound.apply(activity).isPlaying());
        assertTrue(sound.apply(activity).isLooping());
        // getCreatedFromResId tells which drawable resource the icon was set from.
        assertEquals(R.drawable.ic_volume_up_24, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Muting sets the player field to null rather than only pausing it, and switches the icon
        // to volume off. The second click creates a new player that is playing.
        icon.performClick();
        assertNull(sound.apply(activity));
        assertEquals(R.drawable.ic_volume_off_24, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        assertTrue(sound.apply(activity).isPlaying());
        assertEquals(R.drawable.ic_volume_up_24, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Each task turns the torch on and off, and the next one follows it.
        jobs.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        jobs.remove(0).run();
        assertEquals("[true, false, true, false]", torch.toString());

        // The reference is taken before pause, because pause sets the field to null.
        // isReallyPlaying then checks the old player itself.
        MediaPlayer player = sound.apply(activity);
        controller.pause();
        assertFalse(shadowOf(player).isReallyPlaying());
        assertNull(sound.apply(activity));
        assertFalse(anim.apply(activity).isRunning());
        assertTrue(activity.isFinishing());
        controller.stop();
        // The task is cancelled on stop, not on pause.
        assertTrue(task.apply(activity).isCancelled());
        // Any jobs still queued run after the cancel. The count must stay at 4, so a cancelled
        // task switches nothing.
        for (Runnable job : jobs) {
            job.run();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, torch.size());
    }

    @Test
    public void policeScreen() {
        screen(PoliceLightActivityTorch.class, R.id.iv_horn, a -> a.mp, a -> a.anim, a -> a.cameraTask);
    }

    @Test
    public void strobeScreen() {
        screen(StrobeLightActivityTorch.class, R.id.iv_sound, a -> a.player, a -> a.anim, a -> a.cameraTask);
    }

    // Runs a legacy torch state on Robolectric's Camera until both flash modes were seen.
    void legacy(Runnable state, Runnable stop) throws Exception {
        // params is fetched once, before the thread starts, and then polled every 2 ms.
        Camera.Parameters params = Camera.open().getParameters();
        Thread thread = new Thread(state);
        thread.start();
        Set<String> modes = new HashSet<>();
        // Polls for up to 5000 ms of wall-clock time, and stops early once both TORCH and OFF have
        // been seen.
        long end = System.currentTimeMillis() + 5000;
        while (!(modes.contains(Camera.Parameters.FLASH_MODE_TORCH) && modes.contains(Camera.Parameters.FLASH_MODE_OFF))
                && System.currentTimeMillis() < end) {
            String mode = params.getFlashMode();
            if (mode != null) {
                modes.add(mode);
            }
            Thread.sleep(2);
        }
        // After both modes were seen, the state must still be looping. Once stopped, it must end
        // within 2000 ms and leave the flash OFF.
        assertTrue(thread.isAlive());
        stop.run();
        thread.join(2000);
        assertFalse(thread.isAlive());
        assertTrue(modes.contains(Camera.Parameters.FLASH_MODE_TORCH));
        assertTrue(modes.contains(Camera.Parameters.FLASH_MODE_OFF));
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, params.getFlashMode());
    }

    @Test
    public void policeTorchStateFlashesUntilStopped() throws Exception {
        PoliceTorchState state = new PoliceTorchState();
        // Stops the loop by setting the state's stopRequested field. After the run, cameraLocked
        // must be set.
        legacy(state, () -> state.stopRequested = true);
        assertTrue(state.cameraLocked);
    }

    @Test
    public void strobeTorchStateFlashesUntilStopped() throws Exception {
        StrobeTorchState state = new StrobeTorchState();
        legacy(state, () -> state.stopRequested = true);
        assertTrue(state.cameraChecked);
    }
}
