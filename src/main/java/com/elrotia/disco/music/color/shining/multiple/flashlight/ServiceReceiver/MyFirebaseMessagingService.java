/*
 * Shows pushed messages as system notifications. Each message that has a notification part becomes
 * one notification with that part's title and body and the default notification sound. Tapping it
 * opens the splash screen and dismisses it. The notification id is fixed, so a newer message
 * replaces the one still showing instead of adding another. On Android 8.0 and later the channel
 * is created before every post.
 */
package com.elrotia.disco.music.color.shining.multiple.flashlight.ServiceReceiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.SplashScreenActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Turns every incoming message with a notification part into a single notification that opens
 * the splash screen.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public final void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Log.i("iaminfc"," onMessageReceived = "+remoteMessage.getNotification());
        // A data-only message has no notification part to show.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        // Must match the id of the channel created below, or on Android 8.0 and later the
        // notification has no channel to post to.
        String channelId = "channelId_1";
        Intent intent = new Intent(this, SplashScreenActivity.class);
        int flags;
        // From Android 12 a PendingIntent must state its mutability explicitly; older versions use
        // a one-shot intent instead.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
            flags = PendingIntent.FLAG_MUTABLE;
        } else {
            flags = PendingIntent.FLAG_ONE_SHOT;
        }
        // The request code 125 and the intent for the splash screen are the same for every
        // message, so every notification gets an equal PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 125, intent, flags);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_flashlight_on_24)
                        .setContentTitle(remoteMessage.getNotification().getTitle())
                        .setContentText(remoteMessage.getNotification().getBody())
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        // Every message uses id 125, so a new notification replaces the previous one rather than
        // stacking.
        notificationManager.notify(125 /* ID of notification */, notificationBuilder.build());

    }
}
