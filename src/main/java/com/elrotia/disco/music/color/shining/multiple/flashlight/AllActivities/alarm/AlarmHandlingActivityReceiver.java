/*
 * Runs the alarm screen: a fast timer flashes the screen and the clock image blinks on every
 * launch. Only when the intent carries "getalarm" does it also show the alarm time, start a
 * one-second flashlight timer, vibrate once and play the default alarm sound, as the two stored
 * "ON" settings allow. Both timer tasks are given this activity, so its public fields are the
 * state they share with it. The stop button ends the sound and the alarm timer and opens the main
 * menu; onDestroy releases the rest.
 */
package com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.alarm;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.storage.PreferenceHelper;
import torch.CameraTorchHelper;
import app.alarm.tasks.AlarmScreenFlashTask;
import app.alarm.tasks.AlarmFlashlightBlinkTask;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.MainMenuActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

public class AlarmHandlingActivityReceiver extends AppCompatActivity 
{
    public RelativeLayout backgroundLayout;
    public CameraManager cameraManager;
    public String cameraType, cameraStatus, torchState = "off";
    public Ringtone ringtone;
    public Camera.Parameters cameraParameters;
    public Camera camera;
    public Timer alarmTimer, screenTimer;
    public Button stopButton;
    public int pulseCount = 0;
    public int blinkCount = 0;
    public String alarmTime, vibrateSetting = "", ringtoneSetting = "";
    public TextView currentTimeText;
    public ImageView clockImage;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_alarm_activity);

        stopButton = findViewById(R.id.btn_stopalarm);
        currentTimeText = findViewById(R.id.tv_alarm_curre_time);
        backgroundLayout = findViewById(R.id.rl_background);

        // Starts on every launch, alarm or not: first run after 10 ms, then every 90 ms (about 11
        // runs a second) on the Timer's own background thread, until onDestroy cancels it.
        screenTimer = new Timer();
        screenTimer.scheduleAtFixedRate(new AlarmScreenFlashTask(this), 10, 90);

        Button zeroDegreeButton = findViewById(R.id.btn_setalarm);
        Button remindLaterButton = findViewById(R.id.btn_setalarm);
        clockImage = findViewById(R.id.iv_clock);

        Animation blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        clockImage.startAnimation(blinkAnimation);

        vibrateSetting = PreferenceHelper.getString(getApplicationContext(), "vibrate_toggle");
        ringtoneSetting = PreferenceHelper.getString(getApplicationContext(), "ringtone_toggle");

        // API 23 and up get the system CameraManager; older releases open the legacy Camera
        // directly, and cameraStatus records which branch ran.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cameraManager = (CameraManager) getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
            cameraType = null;
            cameraStatus = "M";
        } else {
            if (camera == null) {
                try {
                    // Camera.open throws a RuntimeException when the camera is busy or absent; the
                    // catch leaves camera null, which the release check in onDestroy depends on.
                    camera = Camera.open();
                    cameraParameters = camera.getParameters();
                } catch (RuntimeException ex) {
                    // camera not available
                }
            }
            cameraStatus = "BM";
        }

        // Only whether "getalarm" is present is tested; its value is never read.
        String statusData = getIntent().getStringExtra("getalarm");
        alarmTime = getIntent().getStringExtra("getalarmtime");

        if (statusData != null) {
            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            if (notificationSound == null) {
                notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
            ringtone = RingtoneManager.getRingtone(getApplicationContext(), notificationSound);

            // Requires "getalarmtime" to be a decimal count of epoch milliseconds whenever
            // "getalarm" is present.
            long now = Long.parseLong(alarmTime);

            // 12-hour clock with an AM/PM marker in the device time zone: an alarm at local 18:30
            // shows "06:30 PM", one at 00:15 shows "12:15 AM".
            SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");
            String dateString = formatter.format(new Date(now));
            Log.i("date", dateString);

            currentTimeText.setText(dateString);
            Log.i("alarm", "wake up alarm");

            alarmTimer = new Timer();
            // First run after 10 ms, then once a second until the stop button or onDestroy cancels
            // it.
            alarmTimer.scheduleAtFixedRate(new AlarmFlashlightBlinkTask(this), 10, 1000);

            Vibrator vibrator = (Vibrator) AlarmHandlingActivityReceiver.this.getSystemService(Context.VIBRATOR_SERVICE);
            // A single 700 ms pulse, not a repeating pattern; only the exact string "ON" enables
            // it, as with the ringtone below.
            if (vibrateSetting.equals("ON")) {
                vibrator.vibrate(700);
            }
            if (ringtoneSetting.equals("ON")) {
                ringtone.play();
            }
        }

        // ringtone and alarmTimer are only created on the "getalarm" path above.
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the sound and the alarm timer are stopped here; the screen timer, torch and
                // camera are left to onDestroy, which finish() leads to.
                if (ringtone != null) {
                    ringtone.stop();
                }
                if (alarmTimer != null) {
                    alarmTimer.cancel();
                }
                finish();

                Intent mainMenuIntent = new Intent(AlarmHandlingActivityReceiver.this, MainMenuActivity.class);
                startActivity(mainMenuIntent);
            }
        });
    }

    // However the screen is left (stop, back or recreation), its sound and timers end and the
    // legacy camera is freed.
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // screenTimer is created in every onCreate, so unlike alarmTimer it needs no null check.
        screenTimer.cancel();
        if (ringtone != null) {
            ringtone.stop();
        }
        if (alarmTimer != null) {
            alarmTimer.cancel();
        }
        // A blink cut short may leave the torch lit; cameraType is set once it has been lit.
        if (cameraType != null) {
            try {
                CameraTorchHelper.setTorchOff(cameraManager, cameraType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Lets the legacy camera be opened again once this screen is gone; on API 23 and up it is
        // never opened and stays null.
        if (camera != null) {
            camera.release();
        }
    }

}
