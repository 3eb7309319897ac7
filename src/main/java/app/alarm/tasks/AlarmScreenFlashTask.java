/*
 * Timer task that flashes the alarm screen, painting the receiver's background white when
 * blinkCount is 0 and black otherwise. The repaint runs on the UI thread, which then flips
 * blinkCount, so white and black alternate across runs.
 */
package app.alarm.tasks;

import android.content.Context;
import android.graphics.Color;

import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.alarm.AlarmHandlingActivityReceiver;

import java.util.TimerTask;

public final class AlarmScreenFlashTask extends TimerTask {

   public final AlarmHandlingActivityReceiver receiver;

   public AlarmScreenFlashTask(AlarmHandlingActivityReceiver receiver) {
      this.receiver = receiver;
   }

   @Override
   public final void run() {
      int count = this.receiver.blinkCount;
      // With a null application context nothing is posted and blinkCount keeps its value, so the
      // next run repeats the same colour choice.
      final Context context = this.receiver.getApplicationContext();

      // Alternates the background between white and black on each tick
      if(count == 0) {
         if (context != null) {
            this.receiver.runOnUiThread(new Runnable() {
               @Override
               public final void run() {
                  AlarmScreenFlashTask.this.receiver.backgroundLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                  // blinkCount changes only when this runnable runs, so a timer run that fires
                  // before then reads the old value and posts white again.
                  AlarmScreenFlashTask.this.receiver.blinkCount = 1;
               }
            });
         }
      } else if(context != null){
         this.receiver.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
               AlarmScreenFlashTask.this.receiver.backgroundLayout.setBackgroundColor(Color.parseColor("#000000"));
               AlarmScreenFlashTask.this.receiver.blinkCount = 0;
            }
         });
      }

   }
}
