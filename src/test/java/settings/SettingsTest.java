/*
 * Robolectric tests for the settings screen and two services tied to it: the notification listener
 * that blinks the torch, and the messaging service that turns remote messages into notifications.
 * setUp clears TorchController's static listener, marks notification access as not granted,
 * reports a camera with a flash, and then calls TorchTest.host() for the rest of the host setup.
 * Switch state is read back from two stores: the MyPrefs SharedPreferences file and
 * PreferenceHelper's string values. Access is granted by writing the secure setting and listing
 * the listener service as running, then pausing and resuming the screen so it checks access again.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.SettingsActivity;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.SplashScreenActivity;
import com.elrotia.disco.music.color.shining.multiple.flashlight.ServiceReceiver.MyFirebaseMessagingService;
import com.elrotia.disco.music.color.shining.multiple.flashlight.ServiceReceiver.NotifiListnerService;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.messaging.RemoteMessage;

import torch.TorchTest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

import app.storage.PreferenceHelper;
import app.torch.counted.TorchController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("MyPrefs", 0);
        // This static field is shared across tests, so it is cleared here; otherwise a listener
        // left by an earlier test would fail the null check in otherAppOrToggleOffDoesNothing.
        TorchController.torchListener = null;
        // The host's part: no listener has notification access yet; one camera with a flash.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners", "");
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        TorchTest.host();
    }

    @Test
    public void autoTorchAndAskExitSwitchesWriteTheirPreferences() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        activity.findViewById(R.id.iv_autolight).performClick();
        activity.findViewById(R.id.tg_askexit).performClick();
        // getBoolean defaults to true here, so each assert passes only if the tap wrote false.
        assertFalse(prefs.getBoolean("autoTourch", true));
        assertFalse(prefs.getBoolean("ShowExitScreen", true));
    }

    @Test
    public void notificationFlashTurnsOnOnlyWithNotificationAccess() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        SwitchMaterial notificationSwitch = activity.findViewById(R.id.tg_notificationCall);
        SwitchMaterial messageSwitch = activity.findViewById(R.id.tg_messageLed);

        notificationSwitch.performClick();
        // Without access, the tap stores an empty string rather than ON and opens the system
        // listener settings screen instead.
        assertEquals("", PreferenceHelper.getString(context, "notificationLedtoggle"));
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());

        // Back without granting: the switch goes off again, and the next tap asks again.
        controller.pause().resume();
        assertFalse(notificationSwitch.isChecked());
        notificationSwitch.performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());

        // The user grants access in the system screen, and the system binds the listener service.
        ComponentName listener = new ComponentName(context, NotifiListnerService.class);
        // The secure setting lists enabled listeners as flattened component names, so writing this
        // one marks the listener as granted.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners", listener.flattenToString());
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = listener;
        // The running-service entry is set as well, so both the setting and the service list show
        // the listener before resume.
        shadowOf(context.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        controller.pause().resume();
        assertEquals("ON", PreferenceHelper.getString(context, "notificationLedtoggle"));
        // Turning notification flash on also checks the message switch, and turning it off
        // unchecks it.
        assertTrue(messageSwitch.isChecked());

        notificationSwitch.performClick();
        assertEquals("OFF", PreferenceHelper.getString(context, "notificationLedtoggle"));
        assertFalse(messageSwitch.isChecked());

        // With access already granted the switch turns it on at once.
        notificationSwitch.performClick();
        assertEquals("ON", PreferenceHelper.getString(context, "notificationLedtoggle"));
        // No new Intent is started: with access in place, the tap does not open settings again.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void messageNotificationBlinksTheTorchThenAllowsTheNext() {
        PreferenceHelper.saveString(context, "notificationLedtoggle", "ON");
        // The toggle is ON before the service is created and before any notification arrives.
        NotifiListnerService service = Robolectric.setupService(NotifiListnerService.class);
        service.onNotificationPosted(posted("com.whatsapp"));
        // NotiReceived set to true marks a flash in progress. It is cleared when the blinking
        // ends, which gates the next flash.
        assertTrue(prefs.getBoolean("NotiReceived", false));

        CameraManager cameraManager = context.getSystemService(CameraManager.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The checks read the torch mode of camera "0". It is on at 300 ms and off again by 500
        // ms, which shows the torch being switched during the blink.
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));

        // After the blinks the torch is off and the next notification may flash again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
        // getBoolean defaults to true here, so the assert passes only if the flag was written back
        // to false.
        assertFalse(prefs.getBoolean("NotiReceived", true));
    }

    @Test
    public void otherAppOrToggleOffDoesNothing() {
        NotifiListnerService service = Robolectric.setupService(NotifiListnerService.class);
        PreferenceHelper.saveString(context, "notificationLedtoggle", "ON");
        // Each call covers one case: a package the service does not react to, then a reacting
        // package with the toggle OFF. Neither may set the flag or install a torch listener.
        service.onNotificationPosted(posted("com.example.game"));
        PreferenceHelper.saveString(context, "notificationLedtoggle", "OFF");
        service.onNotificationPosted(posted("com.whatsapp"));
        assertFalse(prefs.getBoolean("NotiReceived", false));
        // A null torch listener shows that neither call started torch work.
        assertNull(TorchController.torchListener);
    }

    @Test
    public void remoteMessageBecomesNotificationOpeningSplash() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // A message with a title and body produces a notification. The data-only message after it
        // leaves the notification under id 125 unchanged.
        service.onMessageReceived(new RemoteMessage("Offer", "Try the disco light"));
        // A data-only message shows nothing.
        service.onMessageReceived(new RemoteMessage.Builder("app").build());

        // Looks up the notification by id 125; if none was posted under that id, the next line
        // throws.
        Notification notification = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(125);
        assertEquals("channelId_1", notification.getChannelId());
        assertEquals("Offer", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Try the disco light", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent recovers the Intent wrapped in the PendingIntent, which shows that
        // tapping the notification opens the splash screen.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), opened.getComponent().getClassName());
    }

    private StatusBarNotification posted(String packageName) {
        // Only the package name matters to these tests. Id 1, no tag, zero uid and pid, and an
        // empty notification fill the remaining constructor slots.
        Notification notification = new Notification.Builder(context, "any").build();
        return new StatusBarNotification(packageName, packageName, 1, null, 0, 0, notification,
                Process.myUserHandle(), null, 0L);
    }
}
