/*
 * Timer task that blinks the alarm flash by toggling the torch once per run, through CameraManager
 * or legacy Camera parameters. It shares pulseCount, torchState, cameraType and cameraParameters
 * with the receiver. torchState names the next action, not the current light: "on" makes this run
 * switch the light on and store "off".
 */
package app.alarm.tasks;

import torch.CameraTorchHelper;

import android.util.Log;

import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.alarm.AlarmHandlingActivityReceiver;

import java.util.TimerTask;

public final class AlarmFlashlightBlinkTask extends TimerTask {

   public final AlarmHandlingActivityReceiver receiver;

   public AlarmFlashlightBlinkTask(AlarmHandlingActivityReceiver receiver) {
      this.receiver = receiver;
   }

   @Override
   public final void run() {
      // Nine runs toggle the light; the tenth, with pulseCount at 9, cancels the receiver's timer
      // and resets the count to 0.
      if(this.receiver.pulseCount == 9) {
         this.receiver.alarmTimer.cancel();
         this.receiver.pulseCount = 0;
      } else {
         ++this.receiver.pulseCount;
         // "M" selects the CameraManager torch API, otherwise the legacy Camera parameters are used
         if (this.receiver.cameraStatus.equals("M")) {
            Log.i("count", "" + this.receiver.pulseCount);
            if (this.receiver.torchState.equals("on")) {
               try {
                  // The first listed camera id is kept in cameraType so the later off step targets
                  // the same camera.
                  this.receiver.cameraType = this.receiver.cameraManager.getCameraIdList()[0];
                  this.receiver.cameraManager.setTorchMode(this.receiver.cameraType, true);
               } catch (Exception e) {
                  e.printStackTrace();
               }

               this.receiver.torchState = "off";
               return;
            } else {
               try {
                  CameraTorchHelper.setTorchOff(this.receiver.cameraManager, this.receiver.cameraType);
               } catch (Exception e) {
                  e.printStackTrace();
               }

            }
         } else if(this.receiver.torchState.equals("on")) {
            // With no camera or parameters the run returns after the count was already raised,
            // leaving torchState as it was.
            if (this.receiver.camera == null || this.receiver.cameraParameters == null) {
               return;
            }
            this.receiver.cameraParameters = this.receiver.camera.getParameters();
            this.receiver.cameraParameters.setFlashMode("torch");
            this.receiver.camera.setParameters(this.receiver.cameraParameters);
            this.receiver.torchState = "off";
            return;
         } else {
            if (this.receiver.camera == null || this.receiver.cameraParameters == null) {
               return;
            }
            this.receiver.cameraParameters = this.receiver.camera.getParameters();
            this.receiver.cameraParameters.setFlashMode("off");
            this.receiver.camera.setParameters(this.receiver.cameraParameters);
         }
         // Reached after either off step, even when the off call threw, so the next run turns the
         // light on.
         this.receiver.torchState = "on";
      }
   }
}
