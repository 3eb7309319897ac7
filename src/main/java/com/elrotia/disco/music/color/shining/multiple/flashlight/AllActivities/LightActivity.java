/*
 * Drives a flashlight screen: a button switches the torch through the CameraManager torch API on
 * API 23 and up or the legacy Camera elsewhere, a scroll wheel picks steady light or one of four
 * blink speeds, and a tappable label sets an auto-off countdown. Blinking runs on a
 * java.util.Timer whose ticks alternate the shared flashState and reach views through
 * runOnUiThread. A persisted torch flag from PreferenceHelper sits beside the in-memory
 * torchState; onResume shows an on button from it, and while it is set the next toggle forces
 * everything off. A finished countdown arrives in onFinish, which switches the torch off. Banner
 * and interstitial ads load in onCreate, and back may show the interstitial before leaving.
 */
package com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities;

import torch.CameraTorchHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;
import com.elrotia.disco.music.color.shining.multiple.flashlight.Scrollwheel.view.Wheel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.rating.BannerAd;
import app.rating.LoadingDialog;

import app.storage.PreferenceHelper;

import countdown.CountdownEvents;
import countdown.CountdownTimer;

import java.util.Timer;
import java.util.TimerTask;

import ads.callbacks.LightAdLoader;
import ads.callbacks.LightAdShowTask;

public class LightActivity extends AppCompatActivity implements CountdownEvents.CountdownListener {
    /**
     * Set once in onCreate to "M" when the CameraManager path is used (API 23 and up) or "BM" for
     * the legacy Camera; blink ticks branch on it instead of checking the SDK again.
     */
    public String cameraApiMode;
    public boolean backPressed = false;
    public Button torchButton;
    /**
     * Static, so every instance shares it; when true and ads are not removed, onCreate requests an
     * interstitial.
     */
    public static boolean interTorchActive = true;
    /**
     * Logical torch state, "ON" or "OFF", flipped by the toggle methods; the wheel listener acts
     * only while it is "ON". It can disagree with the persisted PreferenceHelper flag after
     * onResume.
     */
    public String torchState = "OFF";
    public Wheel wheel;
    public TextView modeText;
    /**
     * Blink phase, written by the toggles on the UI thread and by Timer ticks: "on" means the next
     * tick lights the torch, "off" means it turns it off.
     */
    public String flashState = "off";
    /**
     * Legacy camera handle, opened only below API 23 and released and nulled in onDestroy.
     */
    public Camera camera;
    public ImageView glowImage;
    public Camera.Parameters cameraParams;
    public CameraManager cameraManager;
    public String cameraId;
    /**
     * Blink timer; cancel() elsewhere stops it but leaves the reference set, so only the first
     * scheduleFlashBlink call finds it null.
     */
    public Timer timer;
    /**
     * True while the torch is on; it switches a tap on the countdown label between stepping the
     * preset (false) and restarting a countdown (true).
     */
    public boolean counterStarted = false;
    /**
     * Set by onFinish and cleared whenever a countdown starts; resetCountdown does nothing while
     * it is true.
     */
    public boolean finished = false;
    public TextView counterText;
    /**
     * Only ever set to 0 in this class, so the tap handler's minute-based branches always work
     * from 0.
     */
    public int counterMinutes = 0;
    public int counterSeconds = 0;
    /**
     * Deadline on the SystemClock.elapsedRealtime() clock, so wall-clock changes do not move it; 0
     * means no countdown.
     */
    public long counterEndTime;
    public CountdownTimer countdownTimer;
    public InterstitialAd interstitialAd;
    public LoadingDialog loadingDialog;
    public MediaPlayer tickPlayer;
    /**
     * lastCountText is only logged. timerState becomes "ON" on any wheel scroll and is not set
     * back in this class; the toggle-off paths cancel the blink timer only when it is "ON".
     */
    public String lastCountText = "0", timerState = "off";


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.content_main);

        // The countdown label doubles as a button; any running countdown is stopped first, so each
        // tap starts from no countdown.
        counterText = findViewById(R.id.tv_count);
        counterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countdownTimer != null) {
                    countdownTimer.stop();
                    countdownTimer = null;
                    counterEndTime = 0;
                }

                // With the torch on, a tap restarts a countdown. Since counterMinutes stays 0, the
                // last branch sets 0 + 10 = 10 seconds, shows "10s" and counts down from there; a
                // label reading "9m" is set to 0s instead.
                if (counterStarted) {
                    if (counterText.getText().equals("9m")) {
                        counterMinutes = 0;
                        counterSeconds = 0;
                        counterText.setText(counterSeconds + "s");
                    } else if (counterMinutes >= 60) {
                        counterSeconds = counterMinutes + 60;
                    } else {
                        counterSeconds = counterMinutes + 10;
                        counterText.setText(counterSeconds + "s");
                    }
                    // counterSeconds * 1000 is computed in int before widening to long; the
                    // presets here top out at 290 s, far inside int range.
                    counterEndTime = SystemClock.elapsedRealtime() + counterSeconds * 1000;
                    finished = false;
                    // The new countdown gets this activity as its listener, whose onFinish handles
                    // the end, and is stored so a later tap or resetCountdown can stop it.
                    CountdownTimer ct = new CountdownTimer();
                    ct.start(counterText, counterEndTime, LightActivity.this);
                    countdownTimer = ct;
                } else {
                    // With the torch off, a tap steps the preset by 10 s up to 50s, then by 60 s
                    // shown as whole minutes: from 50 the next tap stores 110, shown as 110 / 60 =
                    // "1m", then 170 "2m", 230 "3m" and 290 "4m".
                    if (counterSeconds < 50) {
                        counterSeconds += 10;
                        counterText.setText(counterSeconds + "s");
                    } else {
                        counterSeconds += 60;
                        counterText.setText(counterSeconds / 60 + "m");
                    }

                    // Reaching "4m" (290 s) wraps the preset to 0s, so the cycle tops out at "3m",
                    // which holds 230 seconds.
                    if (counterText.getText().equals("4m")) {
                        counterSeconds = 0;
                        counterText.setText(counterSeconds + "s");
                    }
                }
            }
        });


        // Ads are skipped entirely once the remove-ads flag is set; banner and interstitial each
        // have their own static switch as well.
        if (!SplashScreenActivity.removeAdsPurchased) {


            if (MainMenuActivity.torchBanner) {
                new BannerAd().loadBanner(LightActivity.this);
            }
            if (interTorchActive) {
                AdRequest adRequest = new AdRequest.Builder().build();
                // The loader receives this activity; onBackPressed shows an ad only when
                // interstitialAd is non-null.
                InterstitialAd.load(LightActivity.this, getString(R.string.admob_instertial), adRequest, new LightAdLoader(this));
            }
        }

        // One tick-sound player is shared by the wheel listener and toggleTorch and is released in
        // onDestroy.
        tickPlayer = MediaPlayer.create(LightActivity.this, R.raw.tick);
        try {

            wheel = findViewById(R.id.wheel);
            wheel.setBackgroundColor(getResources().getColor(R.color.scroller));
            wheel.setVibrationEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On each wheel scroll: play the tick, mark timerState "ON" and, only while the torch is
        // on, map the wheel value to a mode. Values other than 0, ±0.25, ±0.5, ±0.75 and ±1.0
        // change nothing.
        wheel.setOnScrollListener(new Wheel.ScrollListener() {

            @Override
            public void onScroll(float value) {

                try {
                    // A player still sounding is stopped, released and recreated, because a
                    // stopped MediaPlayer must be prepared again before start() can replay it.
                    if (tickPlayer.isPlaying()) {
                        tickPlayer.stop();
                        tickPlayer.release();
                        tickPlayer = MediaPlayer.create(getApplicationContext(), R.raw.tick);
                    }
                    tickPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                timerState = "ON";

                if (torchState.equals("ON")) {

                    // Value 0 is steady light: the torch is switched on directly and the blink
                    // timer is cancelled, so no tick turns it off again.
                    if (value == 0) {
                        modeText.setText("0");
                        modeText.setTextSize(getResources().getDimension(R.dimen.mode_text_size));

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
                            cameraId = null;
                            try {
                                cameraId = cameraManager.getCameraIdList()[0];
                                cameraManager.setTorchMode(cameraId, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Log.i("onnn", lastCountText);
                            glowImage.setVisibility(View.VISIBLE);

                            if (timer != null) {
                                timer.cancel();
                            }
                        } else {
                            // Legacy path reopens the camera if it is missing. The glow is shown
                            // before the null check, so it appears even when no camera could be
                            // opened; the check then returns before touching parameters.
                            if (camera == null) {
                                try {
                                    camera = Camera.open();
                                    cameraParams = camera.getParameters();
                                } catch (RuntimeException e) {
                                }
                            }

                            glowImage.setVisibility(View.VISIBLE);

                            if ((camera == null) || (cameraParams == null))
                                return;

                            try {
                                cameraParams = camera.getParameters();
                                cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                                camera.setParameters(cameraParams);
                            } catch (Exception e) {
                            }
                            if (timer != null)
                                timer.cancel();
                        }
                    } else if (value == 0.25 || value == -0.25) {
                        modeText.setText("1");
                        modeText.setTextSize(getResources().getDimension(R.dimen.mode_text_size));
                        scheduleFlashBlink(1000L);
                    } else if (value == 0.5 || value == -0.5) {
                        modeText.setText("2");
                        modeText.setTextSize(getResources().getDimension(R.dimen.mode_text_size));
                        scheduleFlashBlink(800L);
                    } else if (value == 0.75 || value == -0.75) {
                        modeText.setText("3");
                        modeText.setTextSize(getResources().getDimension(R.dimen.mode_text_size));
                        scheduleFlashBlink(500L);
                    } else if (value == 1.0 || value == -1.0) {
                        // SOS here is a plain 300 ms on/off blink with no Morse pattern; only its
                        // text size differs.
                        modeText.setText("SOS");
                        modeText.setTextSize(getResources().getDimension(R.dimen.mode_text_sos));
                        scheduleFlashBlink(300L);
                    }
                }
            }
        });
        modeText = findViewById(R.id.mode);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        torchButton = findViewById(R.id.btn_status);
        glowImage = findViewById(R.id.background_glow);

        // The wheel starts disabled; the toggle methods enable it when the torch turns on and
        // disable it when it turns off.
        wheel.setEnabled(false);

        // The API level is checked once and kept in cameraApiMode for the Timer thread. On API 23
        // and up cameraId stays null until the torch is first switched on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cameraApiMode = "M";
            cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            cameraId = null;
        } else {
            cameraApiMode = "BM";
            // Legacy devices open the camera up front; if open throws, camera stays null and the
            // legacy toggles change only the UI.
            if (camera == null) {
                try {
                    camera = Camera.open();
                    cameraParams = camera.getParameters();
                } catch (RuntimeException e) {
                }
            }
        }

        // A tap toggles the torch and, 100 ms later, starts a countdown from the current preset if
        // the torch ended up on and the label does not read "0s".
        torchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                toggleTorch();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        Log.i("iaminsf", "torch = " + torchState + "  text = " + counterText.getText() + " isCounterStart =" + counterStarted);
                        // Example: preset "20s" and torch switched on gives a deadline 20,000 ms
                        // after now. Switching off starts nothing, and the off paths have already
                        // called resetCountdown.
                        if (torchState.equals("ON") && !counterText.getText().equals("0s")) {
                            // Creating a new instance of a countdown timer
                            counterEndTime = SystemClock.elapsedRealtime() + counterSeconds * 1000;
                            finished = false;
                            CountdownTimer ct = new CountdownTimer();
                            ct.start(counterText, counterEndTime, LightActivity.this);
                            countdownTimer = ct;
                        }

                    }
                }, 100);

            }
        });

        // Auto-torch runs one second after creation, unless the screen is being left or is gone by
        // then. A missing "autoTourch" key counts as enabled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean autoTorch;
                if (!isFinishing() && !isDestroyed()) {
                    SharedPreferences sp = LightActivity.this.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                    autoTorch = sp.getBoolean("autoTourch", true);
                } else {
                    autoTorch = false;
                }
                if (autoTorch) {
                    toggleTorch();
                }
            }
        }, 1000);
    }

    /**
     * Shared entry point for the button and auto-torch. It resets the wheel to steady mode and
     * plays the tick. When the persisted flag reads on, it forces everything off and clears the
     * flag, whatever torchState says; this covers a screen whose button onResume showed as on
     * while torchState may still be "OFF". Otherwise it flips the torch through the toggle for the
     * device's camera API.
     */
    public final void toggleTorch() {

        // Resetting the wheel to 0 means every toggle starts or ends in steady mode rather than
        // blinking.
        if (wheel.getValue() != 0)
            wheel.Reset();

        try {
            if (tickPlayer.isPlaying()) {
                tickPlayer.stop();
                tickPlayer.release();
                tickPlayer = MediaPlayer.create(getApplicationContext(), R.raw.tick);
            }
            tickPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (PreferenceHelper.isTorchOn(getApplicationContext())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Both tests repeat the isTorchOn check made above, so while that flag
                        // still reads on the blink timer is cancelled regardless of timerState.
                        if (!torchState.equals("OFF") || PreferenceHelper.isTorchOn(getApplicationContext())) {
                            if (timerState.equals("ON") || PreferenceHelper.isTorchOn(getApplicationContext())) {
                                if (timer != null) {
                                    timer.cancel();
                                }
                            }
                            torchState = "OFF";
                            flashState = "off";
                            wheel.setEnabled(false);

                            torchButton.setBackgroundResource(R.drawable.btn_light_off);
                            counterStarted = false;
                            resetCountdown();
                            try {
                                // Switches off the first camera id the CameraManager lists, the
                                // same id the on paths light.
                                cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            glowImage.setVisibility(View.INVISIBLE);
                            PreferenceHelper.turnOffTorch(this.getApplicationContext());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The legacy forced-off path, unlike the one above, cancels the timer only when
                // timerState is "ON".
                if (!torchState.equals("OFF") || PreferenceHelper.isTorchOn(getApplicationContext())) {
                    if (timerState.equals("ON")) {
                        if (timer != null) {
                            timer.cancel();
                        }
                    }
                    wheel.setEnabled(false);
                    torchState = "OFF";
                    flashState = "off";
                    torchButton.setBackgroundResource(R.drawable.btn_light_off);
                    counterStarted = false;
                    resetCountdown();

                    // hide this shit
                    glowImage.setVisibility(View.INVISIBLE);
                    PreferenceHelper.turnOffTorch(this.getApplicationContext());

                    // The flash is set off only when a camera and its parameters exist;
                    // stopPreview follows, and any failure shows a toast instead of propagating.
                    if ((camera != null) && (cameraParams != null)) {
                        try {
                            cameraParams = camera.getParameters();
                            cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                            camera.setParameters(cameraParams);
                            camera.stopPreview();
                        } catch (Exception e) {
                            Toast.makeText(LightActivity.this, "Some Issue Occurred Please Try later", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                toggleCamera2Torch();

            } else {
                toggleLegacyTorch();
            }
        }
    }

    /**
     * Flips torchState on the CameraManager path. Turning on lights the first listed camera and
     * keeps its id in cameraId; turning off cancels blinking when timerState is "ON", resets an
     * unfinished countdown and switches the torch off through CameraTorchHelper with that kept id.
     * onFinish calls this too.
     */
    public final void toggleCamera2Torch() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (torchState.equals("OFF")) {
                    torchState = "ON";
                    flashState = "on";
                    wheel.setEnabled(true);
                    torchButton.setBackgroundResource(R.drawable.btn_light_on);
                    // counterStarted true makes the next label tap restart a countdown instead of
                    // stepping the preset.
                    counterStarted = true;
                    try {
                        cameraId = cameraManager.getCameraIdList()[0];
                        cameraManager.setTorchMode(cameraId, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    glowImage.setVisibility(View.VISIBLE);

                } else {
                    if (timerState.equals("ON")) {
                        if (timer != null) {
                            timer.cancel();
                        }
                    }
                    torchState = "OFF";
                    flashState = "off";
                    wheel.setEnabled(false);
                    torchButton.setBackgroundResource(R.drawable.btn_light_off);
                    counterStarted = false;
                    // When onFinish set finished, resetCountdown skips everything, so a countdown
                    // that just ended keeps its "0s" label.
                    resetCountdown();

                    try {
                        CameraTorchHelper.setTorchOff(cameraManager, cameraId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    glowImage.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flips torchState on the legacy Camera path. Turning on changes the UI before the camera
     * check, so without an opened camera the button and glow show on while the wheel stays
     * disabled and nothing reaches the flash. With a camera it sets FLASH_MODE_TORCH and starts
     * the preview; turning off sets FLASH_MODE_OFF and stops the preview.
     */
    public final void toggleLegacyTorch() {
        if (torchState.equals("OFF")) {
            torchState = "ON";
            flashState = "on";
            glowImage.setVisibility(View.VISIBLE);
            torchButton.setBackgroundResource(R.drawable.btn_light_on);
            counterStarted = true;

            Log.i("iaminf", "if torch_display_check off camera= " + camera + " params= " + cameraParams);
            if ((camera == null) || (cameraParams == null))
                return;

            wheel.setEnabled(true);
            try {
                cameraParams = camera.getParameters();
                cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(cameraParams);
                camera.startPreview();
            } catch (Exception e) {
                Toast.makeText(this, "Some Issue Occurred Please Try later", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (timerState.equals("ON")) {
                if (timer != null) {
                    timer.cancel();
                }
            }
            wheel.setEnabled(false);
            torchState = "OFF";
            flashState = "off";
            torchButton.setBackgroundResource(R.drawable.btn_light_off);
            counterStarted = false;
            resetCountdown();

            Log.i("iaminf", "else torch_display_check off camera= " + camera + " params= " + cameraParams);
            // hide this shit
            glowImage.setVisibility(View.INVISIBLE);
            // Without a camera or its parameters only the UI is switched off; a failed camera call
            // is reported as a toast.
            if ((camera != null) && (cameraParams != null)) {
                try {
                    cameraParams = camera.getParameters();
                    cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(cameraParams);
                    camera.stopPreview();
                } catch (Exception e) {
                    Toast.makeText(this, "Some Issue Occurred Please Try later", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Replaces the blink timer with one that fires every value ms. Each tick flips flashState: the
     * "on" phase lights the torch, shows the glow and sets "off"; the "off" phase turns the torch
     * off, hides the glow and sets "on". So value is half the cycle: 500 gives 500 ms lit and 500
     * ms dark. Ticks run on the Timer's own thread, hence runOnUiThread for the view.
     */
    public final void scheduleFlashBlink(long value) {
        try {

            // The first call starts after 10 ms. Later calls cancel the old timer and build a new
            // one, since a cancelled Timer cannot take new tasks, and start after 100 ms.
            if (timer == null) {
                timer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        // cameraApiMode, not a fresh SDK check, selects the camera API on this
                        // thread.
                        if (cameraApiMode.equals("M")) {
                            if (flashState.equals("on")) {
                                try {
                                    cameraId = cameraManager.getCameraIdList()[0];
                                    cameraManager.setTorchMode(cameraId, true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        glowImage.setVisibility(View.VISIBLE);
                                    }
                                });
                                // The early return skips the flashState = "on" below, so this tick
                                // leaves the phase at "off".
                                flashState = "off";
                                return;
                            } else {
                                try {
                                    CameraTorchHelper.setTorchOff(cameraManager, cameraId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        glowImage.setVisibility(View.INVISIBLE);
                                    }
                                });
                            }
                            // Reached only from the "off" phase, so the next tick lights the torch
                            // again.
                            flashState = "on";
                        } else {
                            if (flashState.equals("on")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        glowImage.setVisibility(View.VISIBLE);
                                    }
                                });

                                Log.i("iaminf", "t==null FLASH_MODE_TORCH onbackpress  = " + backPressed);
                                // On the legacy API the flash mode is changed only until back
                                // is pressed; after that only the glow image follows the phase.
                                if (!backPressed) {

                                    // Without a legacy camera the tick returns before changing
                                    // flashState, so the phase stays "on" and each tick only shows
                                    // the glow.
                                    if ((camera == null) || (cameraParams == null))
                                        return;

                                    try {
                                        cameraParams = camera.getParameters();
                                        cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                                        camera.setParameters(cameraParams);
                                    } catch (Exception e) {
                                        Toast.makeText(LightActivity.this, "Some Issue Occurred Please Try later", Toast.LENGTH_SHORT).show();
                                    }
                                    flashState = "off";
                                }
                                return;
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        glowImage.setVisibility(View.INVISIBLE);
                                    }
                                });
                                Log.i("iaminf", "t==null FLASH_MODE_OFF onbackpress  = " + backPressed);
                                // After back, or without a camera, the tick only hides the glow
                                // and returns before setting flashState, so the phase stays "off".
                                if (backPressed || (camera == null) || (cameraParams == null))
                                    return;
                                try {
                                    cameraParams = camera.getParameters();
                                    cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                                    camera.setParameters(cameraParams);
                                } catch (Exception e) {
                                    Toast.makeText(LightActivity.this, "Some Issue Occurred Please Try later", Toast.LENGTH_SHORT).show();
                                }
                            }
                            flashState = "on";
                        }
                    }
                }, 10, value);
            } else {
                if (timer != null)
                    timer.cancel();
                timer = new Timer();
                // Same per-tick logic as the first timer, except that in the "on" phase the glow
                // is posted before the torch is lit.
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if (cameraApiMode.equals("M")) {
                            if (flashState.equals("on")) {
                                try {
                                    cameraId = cameraManager.getCameraIdList()[0];
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            glowImage.setVisibility(View.VISIBLE);
                                        }
                                    });
                                    cameraManager.setTorchMode(cameraId, true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                flashState = "off";
                                return;
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        glowImage.setVisibility(View.INVISIBLE);
                                    }
                                });
                                try {
                                    CameraTorchHelper.setTorchOff(cameraManager, cameraId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            flashState = "on";
                        } else {
                            if (flashState.equals("on")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        glowImage.setVisibility(View.VISIBLE);
                                    }
                                });
                                Log.i("iaminf", "t = new onbackpress  = " + backPressed);
                                if (!backPressed) {

                                    if ((camera == null) || (cameraParams == null))
                                        return;
                                    Log.i("iaminf", "t = new camera  = " + camera);

                                    try {
                                        cameraParams = camera.getParameters();
                                        cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                                        camera.setParameters(cameraParams);
                                    } catch (Exception e) {
                                        Toast.makeText(LightActivity.this, "Some Issue Occurred Please Try later", Toast.LENGTH_SHORT).show();
                                    }
                                    flashState = "off";
                                }
                                return;
                            } else {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        glowImage.setVisibility(View.INVISIBLE);
                                    }
                                });
                                Log.i("iaminf", "last FLASH_MODE_OFF onbackpress  = " + backPressed);
                                if (backPressed || (camera == null) || (cameraParams == null))
                                    return;

                                try {
                                    cameraParams = camera.getParameters();
                                    cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                                    camera.setParameters(cameraParams);
                                } catch (Exception e) {
                                    Toast.makeText(LightActivity.this, "Some Issue Occurred Please Try later", Toast.LENGTH_SHORT).show();
                                }
                            }
                            flashState = "on";
                        }
                    }
                }, 100, value);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        // backPressed is set before the camera is released, so blink ticks that still run leave the
        // camera alone. Clearing the persisted flag keeps the next launch from restoring an "on"
        // button.
        backPressed = true;
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        if (tickPlayer != null) {
            tickPlayer.release();
        }
        PreferenceHelper.turnOffTorch(getApplicationContext());
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 123 is handled; a grant shows a toast and a denial is only logged,
        // with no further effect.
        switch (requestCode) {
            case (123): {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("Permission", "Granted Recieve SMS permission");
                    Toast.makeText(this, "Granted permission", Toast.LENGTH_SHORT).show();
                } else {
                    Log.i("Permission", "NOT Granted  permission.");
                }
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without doing anything; other items go to the
            // superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Countdown end callback. finished is set first, so resetCountdown inside the toggle leaves
     * the countdown alone and the "0s" label stays. The torch is switched off only if it is on,
     * and on legacy devices only when the package manager reports a camera flash.
     */
    @Override
    public void onFinish(View view) {

        finished = true;
        counterText.setText("0s");
        if (torchState.equals("ON")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                toggleCamera2Torch();

            } else if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                toggleLegacyTorch();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restores only the look of an on torch from the persisted flag; torchState is not
        // touched, so the next toggleTorch takes its forced-off branch.
        if (PreferenceHelper.isTorchOn(getApplicationContext())) {
            torchButton.setBackgroundResource(R.drawable.btn_light_on);
            counterStarted = true;
            glowImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onBackPressed() {
        // Set first so blink ticks stop driving the legacy flash even on the paths below that do
        // not finish the screen.
        backPressed = true;
        if (!SplashScreenActivity.removeAdsPurchased) {
            Log.i("iaminst", "inter_counter = " + MainMenuActivity.interCounter + " inter_server_click = " + MainMenuActivity.interServerClick + " interTorchAct = " + interTorchActive);
            // An ad is shown once one is loaded and interCounter has reached interServerClick;
            // otherwise the count goes up and the screen closes. Example: with interServerClick 3,
            // back presses at counts 0, 1 and 2 just finish, raising the count to 3, and the next
            // back shows the ad.
            if (interstitialAd != null && MainMenuActivity.interCounter >= MainMenuActivity.interServerClick) {
                // The ad path runs only while the whole app process is at least RESUMED; otherwise
                // back only logs and the screen stays open.
                if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    try {

                        // Any previous dialog is dismissed before a new one is made; if show()
                        // throws, the method returns without posting the ad task.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        loadingDialog = new LoadingDialog(LightActivity.this);
                        try {
                            loadingDialog.show();
                        } catch (Exception e) {
                            return;
                        }
                    } catch (Exception e) {
                        loadingDialog = null;
                        e.printStackTrace();
                    }
                    // The show task runs 1.5 s later with this activity; this path does not call
                    // finish() itself.
                    new Handler().postDelayed(new LightAdShowTask(LightActivity.this), 1500);

                    Log.i("iaminor", "Activity Live");
                } else {
                    Log.i("iaminor", "Activity Dead");
                }
            } else {
                MainMenuActivity.interCounter += 1;
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Stops and clears a countdown that has not finished, and sets the preset back to 0s. After
     * onFinish, finished stays true until a new countdown starts, and this leaves the countdown
     * untouched.
     */
    public final void resetCountdown() {
        if (countdownTimer != null && !finished) {
            countdownTimer.stop();
            countdownTimer = null;
            counterEndTime = 0;
            counterMinutes = 0;
            counterSeconds = 0;
            counterText.setText("0s");
        }
    }
}
