/*
 * Runs a strobe light made of a looping frame animation on the layout background, a looping sound
 * and a flashing camera torch. Pausing releases the sound and finishes the activity. The Android
 * version picks the torch path in onCreate. Before 6.0, the shared StrobeTorchState runnable runs
 * on its own thread after an optional camera probe. From 6.0 on, StrobeCameraTask switches the
 * torch on and off and starts a fresh copy of itself. The shared state receives a reference to
 * this activity, and MessageToastRunnable shows any pending text the state holds in toastMessage.
 */
package com.elrotia.disco.music.color.shining.multiple.flashlight.disco_effects;

import torch.CameraTorchHelper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import state.StrobeTorchState;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;

@SuppressWarnings("deprecation")
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
public class StrobeLightActivityTorch extends Activity {
    public AnimationDrawable anim;
    public RelativeLayout strobeLayout;
    public ImageView iconView;
    public MediaPlayer player;
    /**
     * True while the strobe sound plays; the icon click handler reads it to choose between
     * stopping and starting.
     */
    public boolean soundOn = false;
    public StrobeTorchState strobeState;
    /**
     * Created on the thread that builds the activity, which is the main thread.
     */
    public final Handler handler = new Handler();
    public final MessageToastRunnable messageToastRunnable = new MessageToastRunnable();
    public StrobeCameraTask cameraTask;
    public int cameraMode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.strobelight_activity);

        cameraTask = new StrobeCameraTask();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cameraMode = 1;
        } else {
            cameraMode = 2;
        }

        iconView = findViewById(R.id.iv_sound);
        strobeLayout = findViewById(R.id.TableLayout1);
        strobeLayout.setBackgroundResource(R.drawable.animation_torch);
        anim = (AnimationDrawable) strobeLayout.getBackground();

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // One StrobeTorchState is shared through its static instance, so a new activity reuses the
        // object that earlier ones flagged with stopRequested.
        strobeState = StrobeTorchState.instance;
        if (strobeState == null) {
            strobeState = new StrobeTorchState();
            StrobeTorchState.instance = strobeState;
        }
        // Replaces any activity reference left on the shared state by an earlier screen.
        strobeState.activity = this;
        if (cameraMode == 2) {

            // When cameraChecked is set, the probe is skipped; otherwise the camera must open
            // once, or the no-camera text is shown and the effect is not started.
            if (!strobeState.cameraChecked) {
                try {
                    Camera camera = Camera.open();
                    if (camera == null) {
                        ((TextView) findViewById(R.id.TextView01)).setText(R.string.nocamera);
                        return;
                    }
                    camera.release();

                } catch (RuntimeException e) {
                    ((TextView) findViewById(R.id.TextView01)).setText(R.string.nocamera);
                    Toast.makeText(getApplicationContext(),
                            "Error connecting to camera flash.", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            WindowManager.LayoutParams layout = getWindow().getAttributes();
            layout.screenBrightness = 1F;
            getWindow().setAttributes(layout);
            // On this path the sound starts directly, so soundOn stays false and the icon keeps
            // its layout image.
            player = MediaPlayer.create(this, R.raw.dhikchikafapps);
            player.setLooping(true);
            player.start();

            anim.start();
            Thread strobeThread = new Thread(strobeState);
            strobeThread.start();
            // Returning here means the sound toggle listener below is attached only on the
            // CameraManager path.
            return;

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            try {
                // The first listed camera id is the one whose torch is switched; on an access
                // failure, cameraId stays null.
                cameraId = cameraManager.getCameraIdList()[0];
            } catch (CameraAccessException ex) {
                ex.printStackTrace();
            }
            // Starts the flashing loop, in which each finished task starts the next one from
            // onPostExecute.
            cameraTask.execute();


            WindowManager.LayoutParams layout = getWindow().getAttributes();
            layout.screenBrightness = 1F;
            getWindow().setAttributes(layout);
            // Here sound starts through startSound, so the icon and soundOn match the playing
            // sound.
            startSound();
            anim.start();
            Log.i("iaminst", " animation start");


        }
        iconView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The player is set to null after release, so a later startSound creates a new one
                // and onPause skips its cleanup.
                if (soundOn) {
                    if (player != null) {
                        player.stop();
                        player.release();
                        player = null;
                    }
                    iconView.setImageResource(R.drawable.ic_volume_off_24);
                    soundOn = false;

                } else {
                    startSound();
                }

            }
        });
    }

    /**
     * Builds a new looping player on every call, and the sound toggle and onCreate call it only
     * when no player is held.
     */
    public final void startSound() {
        player = MediaPlayer.create(StrobeLightActivityTorch.this, R.raw.dhikchikafapps);
        player.setLooping(true);
        player.start();
        iconView.setImageResource(R.drawable.ic_volume_up_24);
        soundOn = true;
    }

    @Override
    public final void onBackPressed() {
        Log.e("testing", "on BackPressed");
        try {
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
            iconView.setImageResource(R.drawable.ic_volume_off_24);
            soundOn = false;
            // Stops the flashing loop started in onCreate before the default back handling
            // finishes the activity.
            cameraTask.cancel(true);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        cameraTask.cancel(true);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        Log.e("testing", "on Pause");
        anim.stop();

        // When the sound has been turned off with the icon, player is null and this block is
        // skipped; stopRequested and the task cancel then come from onStop instead.
        if (player != null) {
            strobeState.stopRequested = true;
            player.stop();
            player.release();
            player = null;
            cameraTask.cancel(true);
        }
        finish();
        super.onPause();
    }

    @Override
    public final void onStop() {

        // Signals the runnable on the shared state to stop, and cancels whichever torch task is
        // current.
        strobeState.stopRequested = true;
        cameraTask.cancel(true);

        super.onStop();
    }

    public CameraManager cameraManager;
    public String cameraId;

    /**
     * Each run is one flash, on then off, and each step catches its own exception so that a failed
     * "on" still attempts "off".
     */
    public final class StrobeCameraTask extends AsyncTask {
        @TargetApi(value = Build.VERSION_CODES.M)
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

            // Replaces the field with a new task and starts it, so the loop keeps going until a
            // cancel reaches the current task.
            cameraTask = new StrobeCameraTask();
            cameraTask.execute();
        }
    }

    /**
     * Reads the pending message and clears it in the same call, so each message is shown at most
     * once; an empty string means nothing is pending.
     */
    public final class MessageToastRunnable implements Runnable {
        @Override
        public final void run() {
            String toastMessage = strobeState.toastMessage;
            strobeState.toastMessage = "";
            if (!toastMessage.equals("")) {
                Toast.makeText(getApplicationContext(), toastMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
