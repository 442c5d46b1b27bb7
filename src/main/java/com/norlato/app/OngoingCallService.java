/*
 * Keeps a foreground service with a silent, ongoing call notification while a call lasts, and
 * removes both when sent the STOP_ONGOING_CALL action. On API 26+ each start first makes sure the
 * low-importance channel exists. The notification title comes from the intent's name extra, with
 * "NorlaTo" as the default. Each return path gives START_NOT_STICKY, so the system does not
 * recreate the service after its process is killed.
 */
package com.norlato.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import unnamed.NotificationBuilder;
import unnamed.Strings;

/**
 * Foreground service hosting the persistent "call in progress" notification while a
 * call is active.
 */
public final class OngoingCallService extends Service {
    /**
     * A fixed id means a repeated start replaces the one notification rather than posting a second
     * one.
     */
    public static final int notificationId = 7102;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The stop action is checked before any channel or notification work, so stopping never
        // posts a notification.
        if (Strings.equal(intent != null ? intent.getAction() : null, "com.norlato.app.STOP_ONGOING_CALL")) {
            // Stop the foreground state and retract the notification.
            stopForeground(STOP_FOREGROUND_REMOVE);
            stopSelf();
            return START_NOT_STICKY;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            // If the manager is null, the channel stays null and creation is skipped; the service
            // still tries to start in the foreground.
            NotificationChannel channel = manager != null
                    ? manager.getNotificationChannel("norlato_ongoing_call") : null;
            if (channel == null && manager != null) {
                channel = new NotificationChannel(
                    "norlato_ongoing_call",
                    getString(R.string.call_ongoing_channel),
                    NotificationManager.IMPORTANCE_LOW
                );
                channel.setShowBadge(false);
                manager.createNotificationChannel(channel);
            }
        }

        // Tapping the notification returns the user to the call.
        Intent open = new Intent(this, MainActivity.class).addFlags(
            Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
        );
        // Request code 5 keeps this PendingIntent apart from others aimed at the same activity.
        // FLAG_IMMUTABLE gives the explicit mutability that API 31+ requires.
        PendingIntent tapIntent = PendingIntent.getActivity(
            this, 5, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationBuilder builder = new NotificationBuilder(this, "norlato_ongoing_call");
        builder.notification.icon = R.drawable.ic_notification;
        // "NorlaTo" is the title when no caller name is supplied.
        String name = "NorlaTo";
        if (intent != null) {
            String n = intent.getStringExtra("name");
            if (n != null) name = n;
        }
        builder.contentTitle = NotificationBuilder.limitText(name);
        builder.contentText = NotificationBuilder.limitText(getString(R.string.call_ongoing));
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        builder.silent = true;
        builder.useChronometer = true;
        builder.category = Notification.CATEGORY_CALL;
        builder.contentIntent = tapIntent;
        Notification notification = builder.build();

        try {
            // API 30+ declares the microphone service type. Earlier releases use the two-argument
            // form with no type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
            } else {
                startForeground(notificationId, notification);
            }
            return START_NOT_STICKY;
        } catch (Exception error) {
            // If the foreground start is refused, the call goes on without the
            // persistent notification.
            Log.w("NorlaToCall", "ongoing call foreground refused: " + error.getMessage());
            // Without stopSelf, the failed start would leave the service running as a plain
            // started service with no notification.
            stopSelf();
            return START_NOT_STICKY;
        }
    }
}
