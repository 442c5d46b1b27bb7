/*
 * Puts itself in the foreground with a silent, ongoing notification on the norlato_screen_share
 * channel, creating the channel on API 26+ when it is missing. There is no stop action and no try
 * around startForeground, so this class only starts the foreground state.
 */
package com.norlato.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import unnamed.NotificationBuilder;

/**
 * Foreground service required by Android while screen sharing is active.
 */
public final class ScreenCaptureService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            // The channel is created once; later starts find it and reuse it.
            if (manager.getNotificationChannel("norlato_screen_share") == null) {
                manager.createNotificationChannel(new NotificationChannel(
                    "norlato_screen_share",
                    "Screen Sharing",
                    NotificationManager.IMPORTANCE_LOW
                ));
            }
        }

        NotificationBuilder builder = new NotificationBuilder(this, "norlato_screen_share");
        builder.contentTitle = NotificationBuilder.limitText("NorlaTo");
        builder.contentText = NotificationBuilder.limitText("Sharing your screen");
        builder.notification.icon = R.drawable.ic_notification;
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        builder.silent = true;
        Notification notification = builder.build();

        // API 29+ declares the media projection service type. Earlier releases use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                99813,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
            );
        } else {
            startForeground(99813, notification);
        }
        // The system will not recreate this service after its process is killed; a new start
        // command is needed.
        return START_NOT_STICKY;
    }
}
