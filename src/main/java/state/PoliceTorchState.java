/*
 * run blocks in Thread.sleep until another thread sets the volatile stopRequested. It opens the
 * legacy Camera, repeats a double flash, and when the loop ends it switches the flash off and
 * releases the camera.
 */
package state;

import android.hardware.Camera;

/**
 * The police screen's torch before Android 6: opens the camera and flashes it twice, pauses, and
 * repeats until stopRequested, then releases it. One instance serves every launch of the screen.
 */
@SuppressWarnings("deprecation")
public final class PoliceTorchState implements Runnable {
    public static PoliceTorchState instance;
    // Set once the camera has opened here, so the screen need not check it again.
    public boolean cameraLocked = false;
    public volatile boolean stopRequested = false;
    public Camera camera;

    @Override
    public void run() {
        // Cleared at the start so the shared instance can run again after an earlier stop.
        stopRequested = false;
        try {
            camera = Camera.open();
            camera.startPreview();
        } catch (RuntimeException e) {
            // If the camera fails to open, the run ends with nothing to release.
            e.printStackTrace();
            return;
        }
        cameraLocked = true;
        Camera.Parameters params = camera.getParameters();
        try {
            // One cycle lasts 100 + 100 + 100 + 400 = 700 ms. stopRequested is checked only
            // between cycles, so a stop takes effect within about that time.
            while (!stopRequested) {
                flash(params, Camera.Parameters.FLASH_MODE_TORCH, 100);
                flash(params, Camera.Parameters.FLASH_MODE_OFF, 100);
                flash(params, Camera.Parameters.FLASH_MODE_TORCH, 100);
                flash(params, Camera.Parameters.FLASH_MODE_OFF, 400);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Reached after a normal stop and after an interrupt, so in both cases the flash is left
        // off and the camera is freed.
        params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(params);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    public void flash(Camera.Parameters params, String mode, long millis) throws InterruptedException {
        params.setFlashMode(mode);
        camera.setParameters(params);
        Thread.sleep(millis);
    }
}
