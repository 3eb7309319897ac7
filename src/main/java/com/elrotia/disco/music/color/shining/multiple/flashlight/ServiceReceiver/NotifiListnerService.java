/*
 * Flashes the camera torch when a notification arrives from a fixed set of messaging and social
 * app packages, or from the call app. This happens only while the user's notification light
 * setting is "ON". Before the flash is scheduled, a "NotiReceived" flag in the "MyPrefs" file is
 * set to true. While that flag stays true, later notifications are ignored, so only one flash
 * sequence starts at a time. The flash itself is a TorchListener stored in TorchController's
 * static field and posted with a 300 ms delay on the controller's main handler.
 */
package com.elrotia.disco.music.color.shining.multiple.flashlight.ServiceReceiver;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import app.storage.PreferenceHelper;

import app.torch.counted.TorchController;

import util.CameraUtils;
import util.TorchSettings;

import java.util.Timer;

import tasks.TorchListener;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NotifiListnerService extends NotificationListenerService {
    public Context context;
    /**
     * Default in-call UI package; it is replaced by the user's chosen call app whenever one is
     * stored.
     */
    public String incallPackage = "com.android.incallui";
    /**
     * Read again on every notification, so turning the setting on or off takes effect without
     * restarting the service.
     */
    public String ledToggleStatus = "";

    public NotifiListnerService() {
        // starts a timer thread; the timer itself is not kept
        new Timer();
    }

    @Override // android.service.notification.NotificationListenerService, android.app.Service
    public final void onCreate() {
        super.onCreate();
        // All preference reads in onNotificationPosted go through this application context.
        this.context = getApplicationContext();
    }

    @Override // android.service.notification.NotificationListenerService
    public final void onNotificationPosted(StatusBarNotification statusBarNotification) {
        // Group summaries are skipped so a bundled message does not trigger the flash a second time.
        if ((statusBarNotification.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
            Log.i("testing", " ignore onNotificationPosted ");
            return;
        }
        Log.i("testing", " onNotificationPosted isNotiReceived = " + (this.context != null ? this.context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("NotiReceived", false) : false));
        this.ledToggleStatus = PreferenceHelper.getString(this.context, "notificationLedtoggle");
        String packageName = statusBarNotification.getPackageName();
        // An empty string or "no" means no call app is chosen, so incallPackage keeps its previous
        // value.
        if (!PreferenceHelper.getDefaultCallApp(this.context).equals("") && !PreferenceHelper.getDefaultCallApp(this.context).equals("no")) {
            this.incallPackage = PreferenceHelper.getDefaultCallApp(this.context);
        }
        Log.i("iaminca", "tg_notification_led_status = " + this.ledToggleStatus);
        Log.i("iaminca", "pkg = " + packageName);
        // Posts from the system package "android" and from the system UI are excluded. The
        // NotiReceived check stops a second flash from starting while the flag is still set.
        if (this.ledToggleStatus.equals("ON") && !packageName.equals("android") && !packageName.equals("com.android.systemui") && !getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("NotiReceived", false)) {
            if (packageName.equals("com.google.android.apps.messaging") || packageName.equals("com.textra") || packageName.equals("com.whatsapp") || packageName.equals("com.whatsapp.w4b")  || packageName.equals("com.facebook.lite")|| packageName.equals("com.instagram.android") || packageName.equals("com.instagram.lite") || packageName.equals("com.facebook.katana") || packageName.equals(this.incallPackage) || packageName.equals("com.facebook.orca")) {
                // commit writes synchronously, so the flag is already stored when the next
                // notification callback reads it.
                SharedPreferences.Editor edit = this.context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();
                edit.putBoolean("NotiReceived", true);
                edit.commit();
                Log.i("testing", " if (tg_notification_led_status.equals(\"ON\"))");
                TorchController torchController = new TorchController();
                TorchSettings torchSettings = new TorchSettings();
                torchSettings.enabled = true;
                // The listener is built with this service as its context, the new settings, and 2
                // as its last argument; storing it in the static field makes it reachable through
                // TorchController.
                TorchController.torchListener = new TorchListener(torchController, NotifiListnerService.this, torchSettings, 2);
                Handler mainHandler = torchController.mainHandler;
                CameraUtils.checkNotNull(mainHandler);
                TorchListener torchListener = TorchController.torchListener;
                CameraUtils.checkNotNull(torchListener);
                // Both values have passed the null checks above; the flash starts 300 ms after the
                // notification.
                mainHandler.postDelayed(torchListener, 300L);
                return;
            }
            // A notification from any other app, while the light is on, is ignored without
            // logging.
            return;
        }
        Log.i("testing", " else (tg_notification_led_status.equals(\"ON\"))");
    }

    @Override // android.service.notification.NotificationListenerService
    public final void onNotificationRemoved(StatusBarNotification statusBarNotification) {
        Log.i("testing", " onNotificationRemoved ");
    }

    @Override // android.app.Service
    public final void onDestroy() {
        super.onDestroy();
    }

}
