/*
 * Wraps CameraManager.setTorchMode with false; a CameraAccessException from the framework passes
 * straight to the caller.
 */
package torch;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

/**
 * Switches a camera's torch off through CameraManager (API 23+). The torch, disco and alarm
 * screens all use it for the off half of a toggle or blink.
 */
public final class CameraTorchHelper {

    public static void setTorchOff(CameraManager cameraManager, String cameraId) throws CameraAccessException {
        cameraManager.setTorchMode(cameraId, false);
    }
}
