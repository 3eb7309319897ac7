/*
 * run blocks in sleeps until another thread sets the volatile stopRequested. It opens the legacy
 * Camera, toggles the flash, and on leaving the loop switches it off and releases the camera.
 */
package state;

import android.hardware.Camera;

import com.elrotia.disco.music.color.shining.multiple.flashlight.disco_effects.StrobeLightActivityTorch;

/**
 * The disco screen's torch before Android 6: opens the camera and strobes it until
 * stopRequested, then releases it. One instance serves every launch of the screen; a camera that
 * fails to open is reported through the screen's messageToastRunnable.
 */
@SuppressWarnings("deprecation")
public final class StrobeTorchState implements Runnable {
    public static StrobeTorchState instance;
    public StrobeLightActivityTorch activity;
    // Set once the camera has opened here, so the screen need not check it again.
    public boolean cameraChecked = false;
    public volatile boolean stopRequested = false;
    public String toastMessage = "";
    public Camera camera;

    @Override
    public void run() {
        stopRequested = false;
        try {
            camera = Camera.open();
            camera.startPreview();
        } catch (RuntimeException e) {
            // The message is stored in toastMessage and the toast Runnable is posted to the
            // activity's handler, so it is shown on that handler's thread and not this one.
            // activity must therefore be set before run starts.
            toastMessage = "Error connecting to camera flash.";
            activity.handler.post(activity.messageToastRunnable);
            return;
        }
        cameraChecked = true;
        Camera.Parameters params = camera.getParameters();
        try {
            while (!stopRequested) {
                // 50 ms on and 50 ms off make a 100 ms cycle, about ten flashes a second; a stop
                // is seen within one cycle.
                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(params);
                Thread.sleep(50);
                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(params);
                Thread.sleep(50);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(params);
        camera.stopPreview();
        camera.release();
        camera = null;
    }
}
