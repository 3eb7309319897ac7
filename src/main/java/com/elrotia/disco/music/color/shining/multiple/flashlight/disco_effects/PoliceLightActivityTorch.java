/*
 * Runs a full-screen police light made of a looping frame animation, a looping siren and a
 * flashing camera torch. When the activity pauses, the sound is released, the animation stops and
 * the activity finishes. The torch path is fixed in onCreate by the Android version. Before 6.0,
 * the shared PoliceTorchState runnable runs on its own thread with the old Camera API. From 6.0
 * on, PoliceCameraTask switches the torch on and off through CameraManager and then starts a fresh
 * copy of itself. Stopping works by setting stopRequested on the shared state and cancelling the
 * current task.
 */
package com.elrotia.disco.music.color.shining.multiple.flashlight.disco_effects;

import torch.CameraTorchHelper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import state.PoliceTorchState;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;

import java.io.IOException;

@SuppressWarnings("deprecation")
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
public class PoliceLightActivityTorch extends Activity {
    public AnimationDrawable anim;
    public ImageView ivSound;
    /**
     * The siren player; it is null whenever no sound is loaded, and stopSound and onPause check
     * for that.
     */
    public MediaPlayer mp;
    /**
     * True while the siren is playing; the sound toggle reads it to stop or start the siren.
     */
    public boolean sirenOn = false;
    public PoliceTorchState torchState;
    public PoliceCameraTask cameraTask;
    /**
     * 1 selects the CameraManager path (Android 6.0 and later) and 2 the old Camera API path; it
     * is set once in onCreate.
     */
    public int cameraMode;

    public final void startSound() {
        mp = MediaPlayer.create(PoliceLightActivityTorch.this, R.raw.police_soundafapps);
        mp.setLooping(true);
        mp.start();
        sirenOn = true;
        ivSound.setImageResource(R.drawable.ic_volume_up_24);
    }

    public final void stopSound() {
        try {
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                }
                mp.release();
                mp = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sirenOn = false;
        ivSound.setImageResource(R.drawable.ic_volume_off_24);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.police_activity);
        ivSound = findViewById(R.id.iv_horn);
        final ImageView lightImage = findViewById(R.id.img_pls_light);
        new Handler();

        cameraTask = new PoliceCameraTask();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cameraMode = 1;
        } else {
            cameraMode = 2;
        }

        lightImage.setBackgroundResource(R.drawable.police_anim_torch);
        anim = (AnimationDrawable) lightImage.getBackground();

        // One PoliceTorchState is shared through its static instance, so a new activity reuses the
        // object that an earlier one flagged with stopRequested.
        torchState = PoliceTorchState.instance;
        if (torchState == null) {
            torchState = new PoliceTorchState();
            PoliceTorchState.instance = torchState;
        }
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Unmutes the music stream, the default stream for a player made with MediaPlayer.create,
        // so the siren can be heard.
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        if (cameraMode == 2) {
            // When cameraLocked is set, the probe below is skipped. Otherwise the camera is opened
            // and released once, and a failure shows a toast and returns before any effect starts.
            if (!torchState.cameraLocked) {
                try {
                    camera = Camera.open();
                    try {
                        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
                        camera.setPreviewTexture(surfaceTexture);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (camera == null) {

                        return;
                    }
                    // The probe only checks that the camera opens; the camera is released again
                    // before the effect starts.
                    camera.release();

                } catch (RuntimeException e) {
                    Toast.makeText(getApplicationContext(),
                            "Error connecting to camera flash.", Toast.LENGTH_LONG).show();
                    return;
                }
            }

            WindowManager.LayoutParams layout = getWindow().getAttributes();
            layout.screenBrightness = 1F;
            getWindow().setAttributes(layout);

            // On this path the siren starts directly rather than through startSound, so sirenOn
            // stays false and the sound icon is left unchanged.
            mp = MediaPlayer.create(this, R.raw.police_soundafapps);
            mp.setLooping(true);
            mp.start();

            anim.start();

            Thread poliThread = new Thread(torchState);
            poliThread.start();
            // Returning here means the sound toggle listener below is attached only on the
            // CameraManager path.
            return;

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            try {
                // The first listed camera id is the one whose torch is switched; if listing fails,
                // cameraId stays null.
                cameraId = cameraManager.getCameraIdList()[0];
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Starts the flashing loop, in which each finished task starts the next one from
            // onPostExecute.
            cameraTask.execute();


            WindowManager.LayoutParams layout = getWindow().getAttributes();
            layout.screenBrightness = 1F;
            getWindow().setAttributes(layout);

            startSound();

            anim.start();


        }

        // Toggles the siren by sirenOn: a playing siren is stopped and released, and a stopped one
        // is recreated by startSound.
        ivSound.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (sirenOn) {
                    stopSound();
                } else {
                    startSound();
                }

            }
        });

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        stopSound();
        // cancel(true) reaches only the task currently stored in cameraTask.
        cameraTask.cancel(true);

    }

    @Override
    public final void onDestroy() {
        anim.stop();

        Log.e("testing", "on Destroy");
        cameraTask.cancel(true);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        Log.e("testing", "on Pause");
        anim.stop();
        // Signals the runnable on the shared state to stop flashing on the old Camera API path.
        torchState.stopRequested = true;
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
            mp = null;
        }
        // Finishing on pause means that leaving the screen ends the effect instead of letting it
        // run in the background; onStop and onDestroy then cancel the task as well.
        finish();

        super.onPause();
    }

    @Override
    public final void onResume() {

        super.onResume();
    }

    @Override
    public final void onStop() {
        Log.e("testing", "on Stop");
        torchState.stopRequested = true;
        cameraTask.cancel(true);
        super.onStop();
    }

    public CameraManager cameraManager;
    public String cameraId;
    public Camera camera;

    @TargetApi(value = Build.VERSION_CODES.M)
    public final class PoliceCameraTask extends AsyncTask {
        @Override
        public final Object doInBackground(Object[] objects) {

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) cameraManager.setTorchMode(cameraId, true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) CameraTorchHelper.setTorchOff(cameraManager, cameraId);
            } catch (Exception ex) {
                ex.printStackTrace();
            }


            return null;
        }

        @Override
        public final void onPostExecute(Object o) {
            super.onPostExecute(o);

            // Replaces the field with a new task and starts it, so flashing repeats until a cancel
            // reaches whichever task is current; a cancelled AsyncTask gets onCancelled instead of
            // onPostExecute.
            cameraTask = new PoliceCameraTask();
            cameraTask.execute();
        }
    }
}
