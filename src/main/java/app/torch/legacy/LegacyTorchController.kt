/*
 * Switches the device torch on or off through an entry point held in a companion object, so it is
 * called on the class and needs no instance. It checks for a flash unit, then uses the camera2
 * torch API from API 23 and the legacy Camera API below it. The legacy camera is kept in the
 * companion between calls, so an off call from any caller releases the camera that an earlier on
 * call opened.
 */
package app.torch.legacy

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

class LegacyTorchController {

    /**
     * Each instance gets a handler on the main looper, for posting work to the UI thread.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    companion object {

        private var flashEnabled = false
        // The camera that lights the torch below API 23; released when the torch is switched off.
        private var camera: Camera? = null
        @JvmField var torchListener: TorchListener? = null

        fun turnFlash(
            context: Context,
            enable: Boolean,
        ) {


            Log.i("testing", " turnFlash = $enable counter = 0")
            if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                Log.i("testing", " Your device doesn't support flash light = ")
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    val cameraManager =
                        context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                    // Uses the first listed camera id; setTorchMode throws
                    // IllegalArgumentException if that camera has no flash unit.
                    val cameraId = cameraManager.cameraIdList[0]
                    try {
                        cameraManager.setTorchMode(cameraId, enable)
                    } catch (e: IllegalArgumentException) {
                        Log.i("testing", " Not have flashlight = ")
                    }
                } catch (e: CameraAccessException) {
                    Log.i("testing", " CameraAccessException = $e")
                }
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {


                try {

                    val surfaceTexture = SurfaceTexture(0)

                    // Releasing first means an off call only frees the held camera, and a repeated
                    // on call replaces it rather than opening a second.
                    this.camera?.release()
                    this.camera = null
                    if (!enable) return

                    var camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK)
                    this.camera = camera
                    val parameter: Camera.Parameters = camera.parameters

                    camera.parameters = parameter

                    // The mode takes effect only when the parameters are assigned back on the
                    // following line.
                    parameter.flashMode = Camera.Parameters.FLASH_MODE_TORCH

                    camera.parameters = parameter

                    camera.setPreviewTexture(surfaceTexture)

                    // The preview stays running on the off-screen texture, and the camera stays
                    // open until the next call releases it.
                    camera.startPreview()


                } catch (e: IOException) {
                    Log.i("testing", " CameraAccessException = $e")
                }

            }
        }
    }
}
