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

import unnamed.EngineHost;
import unnamed.NotificationBuilder;
import unnamed.Strings;

/**
 * The foreground service keeping NorlaTo alive while the app's window is closed.
 * It shows a permanent, minimal notification and makes sure the engine is started
 * through {@link EngineHost}.
 */
public final class BackgroundService extends Service {

    /** Whether the service is running in the foreground. */
    public static volatile boolean running = false;

    /**
     * Only ever started, never bound, so binding is refused.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent, which has no action and so is treated as an
        // ordinary start.
        if (Strings.equal(intent != null ? intent.getAction() : null, "com.norlato.app.STOP_BACKGROUND")) {
            // Explicit opt-out: drop foreground status and retract the notification.
            running = false;
            stopForeground(STOP_FOREGROUND_REMOVE);
            stopSelf();
            return START_NOT_STICKY;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            // The channel is created only once. Later edits to these settings do not reach an
            // existing channel, because Android keeps a channel's importance after creation.
            if (manager != null && manager.getNotificationChannel("norlato_background") == null) {
                NotificationChannel channel = new NotificationChannel(
                        "norlato_background",
                        getString(R.string.background_channel_name),
                        NotificationManager.IMPORTANCE_MIN);
                channel.setDescription(getString(R.string.background_channel_description));
                channel.setShowBadge(false);
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setSound(null, null);
                // VISIBILITY_SECRET keeps the notification off the lock screen entirely.
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                manager.createNotificationChannel(channel);
            }
        }

        // Tapping the notification reopens the app.
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) launch.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Android 12 and later reject a PendingIntent without a mutability flag. If there is no
        // launch intent, the notification simply has no tap action.
        PendingIntent tap = launch == null ? null : PendingIntent.getActivity(
                this, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationBuilder builder = new NotificationBuilder(this, "norlato_background");
        builder.contentTitle = NotificationBuilder.limitText("NorlaTo");
        builder.contentText = NotificationBuilder.limitText(getString(R.string.background_notification_text));
        builder.notification.icon = R.drawable.ic_connection;
        // Permanent: the notification cannot be swiped away.
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        builder.silent = true;
        builder.showWhen = false;
        builder.priority = Notification.PRIORITY_MIN;
        builder.category = Notification.CATEGORY_SERVICE;
        builder.visibility = Notification.VISIBILITY_SECRET;
        builder.contentIntent = tap;
        Notification notification = builder.build();

        try {
            // Android 14 requires a service type here. From 29 the typed overload is used, and
            // Android rejects a type the service does not declare in its manifest. The id 7001
            // differs from the other services' ids, so their notifications never replace each
            // other.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(7001, notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_REMOTE_MESSAGING);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(7001, notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            } else {
                startForeground(7001, notification);
            }
        } catch (Exception error) {
            Log.w("NorlaToBackground", "foreground start refused: " + error.getMessage());
            running = false;
            stopSelf();
            return START_NOT_STICKY;
        }

        // Set only once the foreground start has succeeded.
        running = true;
        try {
            EngineHost.start(this); // warm the engine if the process fell cold
        } catch (Exception error) {
            // The service keeps running even if the engine could not be started.
            Log.w("NorlaToBackground", "engine start failed: " + error.getMessage());
        }
        // START_STICKY: if the process dies, the service is restarted with a null intent.
        return START_STICKY;
    }
}
