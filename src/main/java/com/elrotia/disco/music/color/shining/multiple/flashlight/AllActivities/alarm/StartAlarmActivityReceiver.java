/*
 * Runs the alarm screen: a fast timer cycles the background colour and the clock image shakes on
 * every launch. Only when the intent carries "getalarm" does it also show the alarm time, start a
 * one-second flashlight timer, vibrate once and play the default alarm sound, as the two stored
 * "ON" settings allow. Both timer tasks are given this activity, so its public fields are the
 * state they share with it. The stop button ends the sound and the alarm timer and opens the light
 * screen; onDestroy releases the rest.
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
import app.alarm.tasks.AlarmColorCycleTask;
import app.alarm.tasks.StartAlarmFlashlightTask;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.LightActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.Timer;

public class StartAlarmActivityReceiver extends AppCompatActivity 
{
    public RelativeLayout backgroundLayout;
    public CameraManager cameraManager;
    public String cameraType, cameraStatus, torchState = "off";
    public Ringtone ringtone;
    public Camera.Parameters cameraParameters;
    public Camera camera;
    public Timer alarmTimer, colorTimer;
    public Button stopButton;
    public int pulseCount = 0;
    public String alarmTime, vibrateSetting = "", ringtoneSetting = "";
    public TextView currentTimeText;
    /**
     * random is created in onCreate before colorTimer starts; red, green and blue are never
     * assigned in this file and start at 0.
     */
    public Random random;
    public int red, green, blue;
    public ImageView clockImage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_alarm_activity);

        stopButton = findViewById(R.id.btn_stopalarm);
        currentTimeText = findViewById(R.id.tv_alarm_curre_time);
        backgroundLayout = findViewById(R.id.rl_background);
        
        Button zeroDegreeButton = findViewById(R.id.btn_setalarm);
        clockImage = findViewById(R.id.iv_clock);
        Animation shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        clockImage.startAnimation(shakeAnimation);

        vibrateSetting = PreferenceHelper.getString(getApplicationContext(), "vibrate_toggle");
        ringtoneSetting = PreferenceHelper.getString(getApplicationContext(), "ringtone_toggle");
        random = new Random();
        // Starts on every launch: first run after 10 ms, then every 90 ms (about 11 a second) on
        // the Timer's own thread, until onDestroy cancels it.
        colorTimer = new Timer();
        colorTimer.scheduleAtFixedRate(new AlarmColorCycleTask(this), 10, 90);

        // API 23 and up get the system CameraManager; older releases open the legacy Camera
        // directly, and cameraStatus records which branch ran.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cameraManager = (CameraManager) getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
            cameraType = null;
            cameraStatus = "M";
        } else {
            if (camera == null) {
                try {
                    // A busy or absent camera makes Camera.open throw a RuntimeException; camera
                    // then stays null, which the release check in onDestroy depends on.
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
            // When no default alarm sound is set, the default notification sound is used instead.
            if (notificationSound == null) {
                notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
            ringtone = RingtoneManager.getRingtone(getApplicationContext(), notificationSound);

            // Requires "getalarmtime" to hold epoch milliseconds as a decimal string whenever
            // "getalarm" is present.
            long now = Long.parseLong(alarmTime);

            // 12-hour clock in the device time zone: 07:45 local shows "07:45 AM", 19:45 shows
            // "07:45 PM".
            SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");
            String dateString = formatter.format(new Date(now));
            Log.i("date", dateString);

            currentTimeText.setText(dateString);
            Log.i("alarm", "wake up alarm");

            alarmTimer = new Timer();
            // First run after 10 ms, then once a second, until the stop button or onDestroy
            // cancels it.
            alarmTimer.scheduleAtFixedRate(new StartAlarmFlashlightTask(this), 10, 1000);

            Vibrator vibrator = (Vibrator) StartAlarmActivityReceiver.this.getSystemService(Context.VIBRATOR_SERVICE);
            // One 700 ms pulse, not a pattern; only the exact string "ON" turns vibration or the
            // ringtone on.
            if (vibrateSetting.equals("ON")) {
                vibrator.vibrate(700);
            }
            if (ringtoneSetting.equals("ON")) {
                ringtone.play();
            }
        }

        // ringtone and alarmTimer exist only after the "getalarm" path ran.
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the sound and the alarm timer stop here; the colour timer, torch and camera
                // are handled by onDestroy once finish() runs.
                if (ringtone != null) {
                    ringtone.stop();
                }
                if (alarmTimer != null) {
                    alarmTimer.cancel();
                }
                finish();

                Intent mainMenuIntent = new Intent(StartAlarmActivityReceiver.this, LightActivity.class);
                startActivity(mainMenuIntent);
            }
        });
    }

    // However the screen is left (stop, back or recreation), its sound and timers end and the
    // legacy camera is freed.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // colorTimer is created in every onCreate, so it needs no null check, unlike alarmTimer.
        colorTimer.cancel();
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
        // Lets the legacy camera be opened again after this screen; on API 23 and up it was never
        // opened and stays null.
        if (camera != null) {
            camera.release();
        }
    }
}
