/*
 * Settings screen for the LED features. Four notification switches share one stored status,
 * "notificationLedtoggle" ("ON" or "OFF"), saved through PreferenceHelper. Turning the main
 * notification switch on asks for notification-listener access, and turning it off clears
 * everything. onResume, after the user returns from the system screen, checks whether
 * NotifiListnerService is running and then stores ON or reverts the switch. The auto-light and
 * exit-screen switches each mirror a boolean in the "MyPrefs" preferences, and every switch is set
 * before its listener is attached, so filling them in onCreate writes nothing back.
 */
package com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;
import com.elrotia.disco.music.color.shining.multiple.flashlight.ServiceReceiver.NotifiListnerService;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.safedk.android.utils.Logger;

import app.rating.BannerAd;
import app.storage.PreferenceHelper;

import java.util.Set;

public class SettingsActivity extends AppCompatActivity {

    SwitchMaterial messageLedSwitch, callLedSwitch, notificationCallSwitch, otherNotiSwitch, autoLightSwitch
            ,askExitSwitch ;
    /**
     * Holds "ON", "OFF" or the value read in onCreate; an empty value is handled like "OFF".
     */
    String tg_notification_led_status = "";
    /**
     * Set true when the user turns the main switch on from an off status and false when it is
     * turned off; onResume checks the service only while it is true.
     */
    boolean check;

    // Logs the call before starting the activity; a null intent is ignored.
    private static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        if (SplashScreenActivity.removeAdsPurchased == false && MainMenuActivity.settingBanner == true){
            new BannerAd().loadBanner(SettingsActivity.this);}


        messageLedSwitch = findViewById(R.id.tg_messageLed);
        otherNotiSwitch = findViewById(R.id.tg_other_noti);
        callLedSwitch = findViewById(R.id.tg_callLed);
        notificationCallSwitch = findViewById(R.id.tg_notificationCall);
        autoLightSwitch = findViewById(R.id.iv_autolight);
        askExitSwitch = findViewById(R.id.tg_askexit);
        TextView alarmClockClick = findViewById(R.id.tv_alarm_clock);

        String mMessageLed = PreferenceHelper.getString(getApplicationContext(), "messageLedtoggle");

        String mCallLed = PreferenceHelper.getString(getApplicationContext(), "callLedtoggle");


        tg_notification_led_status = PreferenceHelper.getString(getApplicationContext(), "notificationLedtoggle");



        String mLightLed = PreferenceHelper.getString(getApplicationContext(), "lightLedtoggle");

        // No listener is attached yet, so these setChecked calls only set the initial look.
        if (tg_notification_led_status.equals("OFF") || tg_notification_led_status.equals("")) {
            Log.i("onCreate: ", " if called");
            notificationCallSwitch.setChecked(false);
            messageLedSwitch.setChecked(false);
            otherNotiSwitch.setChecked(false);
            callLedSwitch.setChecked(false);

        } else {
            setAllSwitchesChecked();
            Log.i("onCreate: ", " else called");
        }


        // Turning the switch on while the stored status is off asks for access; turning it off
        // disables. setChecked calls that keep a switch's current value don't fire this listener
        // again.
        notificationCallSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.i("onCreate: ", " onCheckedChanged ");
                // The access path runs only when the switch turns on while the status is "OFF" or
                // empty; every other change, including turning on while the status is already
                // "ON", takes the clearing branch.
                if ((tg_notification_led_status.equals("OFF") || tg_notification_led_status.equals("")) && isChecked) {


                    Log.i("onCreate: ", " tg_notification_led_status.equals(\"OFF\") ");
                    check = true;
                    boolean accessGranted = false;
                    // Access counts as granted when this app's package name is in the set of
                    // enabled notification-listener packages.
                    Set<String> enabledListenerPackages = NotificationManagerCompat.getEnabledListenerPackages(SettingsActivity.this);
                    for (String enabledPackage : enabledListenerPackages) {
                        if (enabledPackage.equals(SettingsActivity.this.getPackageName())) {
                            accessGranted = true;
                        }
                    }
                    if (!accessGranted) {
                        // startActivity returns at once, before the user acts on the system
                        // screen; the check in onResume, guarded by check, runs when the user
                        // comes back.
                        startActivityLogged(SettingsActivity.this, new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                    }

                    Set<String> enabledListenerPackagesNow = NotificationManagerCompat.getEnabledListenerPackages(SettingsActivity.this);
                    boolean accessGrantedNow = false;
                    for (String enabledPackage : enabledListenerPackagesNow) {
                        if (enabledPackage.equals(SettingsActivity.this.getPackageName())) {
                            accessGrantedNow = true;
                        }
                    }

                    // With access already granted, all four switches turn on and ON is stored at
                    // once.
                    if (accessGrantedNow) {
                        setAllSwitchesChecked();
                        tg_notification_led_status = "ON";


                        PreferenceHelper.saveString(getApplicationContext(), "notificationLedtoggle", tg_notification_led_status);
                    }


                } else {
                    Log.i("onCreate: ", "else tg_notification_led_status.equals(\"OFF\") ");
                    check = false;


                    // Only the main switch has this listener, so unchecking the other three
                    // triggers nothing.
                    notificationCallSwitch.setChecked(false);
                    messageLedSwitch.setChecked(false);
                    otherNotiSwitch.setChecked(false);
                    callLedSwitch.setChecked(false);

                    tg_notification_led_status = "OFF";

                    PreferenceHelper.saveString(getApplicationContext(), "notificationLedtoggle", tg_notification_led_status);
                }
            }

        });
        SharedPreferences autoTorchPrefs = getSharedPreferences("MyPrefs" , Context.MODE_PRIVATE);
        // A missing key defaults to true, so auto-light shows on until the user turns it off.
        if (autoTorchPrefs.getBoolean("autoTourch", true)) {

            autoLightSwitch.setChecked(true);
        } else
        {
            autoLightSwitch.setChecked(false);
        }

        autoLightSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes under the same "autoTourch" key read above, so the saved value is shown
                // the next time the screen opens.
                SharedPreferences.Editor editor = getSharedPreferences("MyPrefs" , Context.MODE_PRIVATE).edit();
                editor.putBoolean("autoTourch", isChecked);
                editor.apply();
            }
        });
        SharedPreferences exitScreenPrefs = getSharedPreferences("MyPrefs" , Context.MODE_PRIVATE);
        // Same pattern as auto-light: a missing "ShowExitScreen" key counts as true.
        if (exitScreenPrefs.getBoolean("ShowExitScreen", true)) {

            askExitSwitch.setChecked(true);
        } else
        {
            askExitSwitch.setChecked(false);
        }

        askExitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = getSharedPreferences("MyPrefs" , Context.MODE_PRIVATE).edit();
                editor.putBoolean("ShowExitScreen", isChecked);
                editor.apply();
            }
        });

    }

    /**
     * Only a change of the main switch fires its listener. In onCreate the listener is not
     * attached yet, and inside the listener that switch is already on, but in onResume an
     * unchecked main switch fires it.
     */
    public final void setAllSwitchesChecked() {

        notificationCallSwitch.setChecked(true);
        messageLedSwitch.setChecked(true);
        otherNotiSwitch.setChecked(true);
        callLedSwitch.setChecked(true);
    }

    @Override
    protected void onResume() {
        super.onResume();



        if (check) {
            // Scans the running services for one whose class name matches NotifiListnerService;
            // the loop stops at the first match.
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            boolean listenerRunning = false;

            for (ActivityManager.RunningServiceInfo service : am.getRunningServices(Integer.MAX_VALUE)) {
                if (NotifiListnerService.class.getName().equals(service.service.getClassName())) {
                    listenerRunning = true;
                    break;
                }
            }






            // Turns the status on. If the service isn't running and the status is not on, the
            // switch goes back off, which stores the status off.
            if (listenerRunning) {

                // Runs before the status becomes ON, so if the main switch was off its listener
                // sees the old status and takes the access path first.
                setAllSwitchesChecked();

                tg_notification_led_status = "ON";
                PreferenceHelper.saveString(getApplicationContext(), "notificationLedtoggle", tg_notification_led_status);
            } else if (!tg_notification_led_status.equals("ON")) {
                notificationCallSwitch.setChecked(false);
            }
        }


    }

}
