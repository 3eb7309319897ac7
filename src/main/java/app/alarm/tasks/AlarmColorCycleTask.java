/*
 * Timer task that, on each run, draws three random values from 0 to 255 into the receiver's red,
 * green and blue fields and posts a UI-thread repaint of the receiver's background in that opaque
 * colour.
 */
package app.alarm.tasks;

import android.graphics.Color;

import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.alarm.StartAlarmActivityReceiver;

import java.util.TimerTask;

public final class AlarmColorCycleTask extends TimerTask {

   public final StartAlarmActivityReceiver receiver;

   public AlarmColorCycleTask(StartAlarmActivityReceiver receiver) {
      this.receiver = receiver;
   }

   @Override
   public final void run() {
      this.receiver.red = this.receiver.random.nextInt(256);
      this.receiver.green = this.receiver.random.nextInt(256);
      this.receiver.blue = this.receiver.random.nextInt(256);
      // With no application context the repaint is skipped, but the new channel values stay stored
      // on the receiver.
      if(this.receiver.getApplicationContext() != null) {
         this.receiver.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
               AlarmColorCycleTask.this.receiver.backgroundLayout.setBackgroundColor(Color.argb(255, AlarmColorCycleTask.this.receiver.red, AlarmColorCycleTask.this.receiver.green, AlarmColorCycleTask.this.receiver.blue));
            }
         });
      }

   }
}
