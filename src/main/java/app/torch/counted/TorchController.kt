/*
 * Switches the device torch on or off, while counting calls and clearing a stored "NotiReceived"
 * preference on every ninth call. turnFlash first updates the counter and the preference. It then
 * checks for a flash unit and picks the camera2 torch API or the legacy Camera API by SDK level.
 * Below API 23 the open Camera is kept in an instance field between calls, so the same
 * TorchController must receive the off call that releases the camera it opened.
 */
package app.torch.counted

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import tasks.TorchListener
import java.io.IOException

class TorchController {

    /**
     * Handler on the main looper; anything posted through it runs on the UI thread.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    private var notiReceived = false
    // The camera that lights the torch below API 23; released when the torch is switched off.
    private var camera: Camera? = null

    /**
     * Checked before it is incremented, so after each call it holds a value from 1 to 8.
     */
    var counter = 0

    companion object {
        /**
         * Kept in the companion object, so every instance shares one listener, which Java sees as
         * a static field.
         */
        @JvmField var torchListener: TorchListener? = null
    }


    /**
     * From API 23 this uses setTorchMode; below that it opens the back camera and starts a
     * preview to switch on, and releases that camera to switch off.
     */
    fun turnFlash(
        context: Context,
        enable: Boolean,
    ) {


        Log.i("testing", " turnFlash = $enable counter = $counter")
        // After eight calls the counter restarts and the stored NotiReceived flag is cleared
        if (counter >= 8) {
            notiReceived = true
            // Calls one to eight raise the counter from 0 to 8. The ninth call finds 8, clears the
            // preference, resets to 0 and leaves the counter at 1.
            counter = 0
            val sharedPreferences = context.getSharedPreferences(
                "MyPrefs",
                Context.MODE_PRIVATE
            )
            val editor = sharedPreferences.edit()
            editor.putBoolean("NotiReceived", false)
            // commit writes synchronously, so the preference is stored before the camera work
            // starts.
            editor.commit()
        }
        counter++
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            Log.i("testing", " Your device doesn't support flash light = ")
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val cameraManager =
                    context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                // The torch is set on the first camera id the manager lists.
                val cameraId = cameraManager.cameraIdList[0]
                try {
                    // setTorchMode throws IllegalArgumentException when that camera has no flash
                    // unit, and CameraAccessException, caught outside, when the camera is in use
                    // or unavailable.
                    cameraManager.setTorchMode(cameraId, enable)
                } catch (e: IllegalArgumentException) {
                    Log.i("testing", " Not have flashlight = ")
                }
            } catch (e: CameraAccessException) {
                Log.i("testing", " CameraAccessException = $e")
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val surfaceTexture = SurfaceTexture(0)

            try {
                // Any camera left from an earlier on call is released first, so an off call only
                // releases, and repeated on calls never hold two open cameras.
                this.camera?.release()
                this.camera = null
                if (!enable) return

                var camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK)
                this.camera = camera
                val parameter: Camera.Parameters = camera.parameters

                camera.parameters = parameter

                // Changing this copy has no effect until it is assigned back to the camera on the
                // next line.
                parameter.flashMode = Camera.Parameters.FLASH_MODE_TORCH

                camera.parameters = parameter

                // startPreview needs a target; the off-screen texture supplies one without a
                // visible view, and the running preview keeps the torch lit.
                camera.setPreviewTexture(surfaceTexture)

                camera.startPreview()

            } catch (e: IOException) {
                Log.i("testing", " CameraAccessException = $e")
            }
        }
    }
}
