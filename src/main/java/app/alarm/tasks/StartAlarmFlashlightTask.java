/*
 * Timer task that blinks the flash when an alarm starts, switching the torch on or off once per
 * run through CameraManager or legacy Camera parameters. It shares pulseCount, torchState,
 * cameraType and cameraParameters with the receiver. torchState holds the action for the next run,
 * so "on" means this run lights the torch and stores "off".
 */
package app.alarm.tasks;

import torch.CameraTorchHelper;

import android.util.Log;

import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.alarm.StartAlarmActivityReceiver;

import java.util.TimerTask;

public final class StartAlarmFlashlightTask extends TimerTask {

   public final StartAlarmActivityReceiver receiver;

   public StartAlarmFlashlightTask(StartAlarmActivityReceiver receiver) {
      this.receiver = receiver;
   }

   @Override
   public final void run() {
      // The count climbs from 0 to 9 over nine toggling runs; the run that sees 9 cancels
      // alarmTimer and resets the count to 0.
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
                  // The id of the first camera is stored so the off step uses the same camera.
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
            // A missing camera or parameter set returns early; the count has already been raised,
            // so this pulse is spent.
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
         // Reached after either off step, including a failed one, so the following run turns the
         // torch on.
         this.receiver.torchState = "on";
      }
   }
}
