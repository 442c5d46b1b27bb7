/*
 * Manages one incoming call at a time through static state, and also offers location, permission
 * and platform helpers. showIncomingCallNotification stores callKey and callerName and posts
 * notification 7101 with answer, decline, open-app and full-screen intents. On API 34+ it may also
 * hold a timed wake lock. handleCallAction later checks an action's key against callKey. On a
 * match it removes the notification, the lock-screen activity and the wake lock, starts the
 * ongoing-call service on accept, and reports the action over CallBridge.channel. The static
 * fields are read and written without synchronization.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.location.Location;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.graphics.drawable.IconCompat;

import com.norlato.app.CallActionReceiver;
import com.norlato.app.CallLockActivity;
import com.norlato.app.MainActivity;
import com.norlato.app.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;

public abstract class CallNotificationHelper {
    /**
     * Set only when a screen wake lock was taken for an incoming call. handleCallAction releases
     * and clears it, and the next notification releases it before replacing it.
     */
    public static PowerManager.WakeLock wakeLock;
    /**
     * Key of the call currently ringing. handleCallAction acts only on a matching key and clears
     * it, so a second action with the same key is ignored.
     */
    public static String callKey;
    /**
     * Name of the latest posted call. It is not cleared after an action, only overwritten by the
     * next notification that passes the empty-name check.
     */
    public static String callerName = "";

    /**
     * The key must be non-null because length() is called on it. An empty key, or one that differs
     * from callKey (for example one left over from a call that was replaced), does nothing at all.
     */
    public static void handleCallAction(Context context, String action, String key) {
        if (key.length() != 0 && key.equals(callKey)) {
            String name = callerName;
            callKey = null;

            NotificationManager manager = context.getSystemService(NotificationManager.class);
            // 7101 is the same id showIncomingCallNotification posts under, so this removes the
            // ringing notification.
            if (manager != null) manager.cancel(7101);

            // activityRef may be null or its referent already gone. Either way the reference is
            // reset to null afterwards.
            WeakReference<CallLockActivity> ref = CallLockActivity.activityRef;
            if (ref != null) {
                CallLockActivity activity = ref.get();
                if (activity != null) activity.finish();
            }
            CallLockActivity.activityRef = null;

            PowerManager.WakeLock lock = wakeLock;
            // Release is guarded by isHeld because a lock acquired with a timeout may already have
            // expired, and releasing a lock that is not held throws.
            if (lock != null && lock.isHeld()) lock.release();
            wakeLock = null;

            // Only "accept" starts the ongoing-call service. Every matching action, accept
            // included, is then forwarded to the channel.
            if (action.equals("accept")) {
                ServiceStarter.startOngoingCall(context, name);
            }

            PlatformChannel channel = CallBridge.channel;
            // With no channel attached, the action is dropped after the local state has been torn
            // down.
            if (channel != null) {
                channel.invokeMethod("action", MapUtils.mapOf(
                        new ValuePair("action", action),
                        new ValuePair("key", key)
                ), null);
            }
        }
    }

    /**
     * photo may be null or undecodable. Either way the notification gets no large icon, while the
     * raw bytes still travel to the full-screen activity.
     */
    public static void showIncomingCallNotification(Context context, String key, String name, String subtitle, boolean isVideo, byte[] photo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            // The channel is created only once. On API 26+ a channel's sound and vibration cannot
            // be changed after creation, so edits to these settings do not reach devices that
            // already have the channel.
            if (manager != null && manager.getNotificationChannel("norlato_calls") == null) {
                Uri ringtoneUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/call_ringtone");
                NotificationChannel channel = new NotificationChannel(
                        "norlato_calls",
                        context.getString(R.string.call_channel_name),
                        NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription(context.getString(R.string.call_channel_description));
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                channel.enableVibration(true);
                // The pattern starts at once, vibrates for 1000 ms, then pauses for 1000 ms.
                channel.setVibrationPattern(new long[]{0, 1000, 1000});
                channel.setSound(ringtoneUri, new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build());
                manager.createNotificationChannel(channel);
            }
        }

        // An empty name returns without posting, before callKey and callerName are replaced.
        if (TextUtils.isEmpty(name)) {
            ErrorUtils.illegalArgument("person must have a non-empty a name");
            return;
        }

        // Stored before the intents are built, so the answer, decline and full-screen intents all
        // carry this call's key.
        callKey = key;
        callerName = name;

        IconCompat largeIcon = null;
        if (photo != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(photo, 0, photo.length);
            if (bitmap != null) {
                largeIcon = IconCompat.createWithBitmap(bitmap);
            }
        }

        CallerPerson caller = new CallerPerson();
        caller.name = callerName;
        caller.icon = largeIcon;
        caller.uri = null;
        caller.key = null;
        caller.isBot = false;
        caller.isImportant = true;

        // Distinct request codes 1 to 4 keep the four PendingIntents apart. With
        // FLAG_UPDATE_CURRENT, each new call replaces the extras, such as call_key, of the
        // existing intent with the same code instead of leaving the previous call's values.
        PendingIntent answerIntent = PendingIntent.getActivity(
                context, 1,
                new Intent(context, MainActivity.class)
                        .setAction("com.norlato.app.ANSWER_CALL")
                        .putExtra("call_key", callKey)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Content tap target: it opens the main activity with no action and no call key.
        PendingIntent openAppIntent = PendingIntent.getActivity(
                context, 3,
                new Intent(context, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Decline goes to a broadcast receiver rather than an activity, so declining does not
        // start any activity.
        PendingIntent declineIntent = PendingIntent.getBroadcast(
                context, 2,
                new Intent(context, CallActionReceiver.class)
                        .setAction("com.norlato.app.DECLINE_CALL")
                        .putExtra("call_key", callKey),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Carries everything the lock-screen activity shows: key, name, subtitle, the video flag
        // and the raw photo bytes.
        Intent fullScreenIntent = new Intent(context, CallLockActivity.class)
                .putExtra("call_key", callKey)
                .putExtra("name", callerName)
                .putExtra("subtitle", subtitle)
                .putExtra("video", isVideo)
                .putExtra("photo", photo)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);

        PendingIntent fullScreenPendingIntent = PendingIntent.getActivity(
                context, 4,
                fullScreenIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationBuilder builder = new NotificationBuilder(context, "norlato_calls");
        builder.notification.icon = R.drawable.ic_notification;
        builder.contentTitle = NotificationBuilder.limitText(callerName);
        builder.contentText = NotificationBuilder.limitText(subtitle);

        Objects.requireNonNull(declineIntent, "declineIntent is required");
        Objects.requireNonNull(answerIntent, "answerIntent is required");
        // Only answer and decline intents are set; hangUpIntent stays null.
        CallNotificationStyle callStyle = new CallNotificationStyle();
        // Incoming call style
        callStyle.callType = 1;
        callStyle.person = caller;
        callStyle.answerIntent = answerIntent;
        callStyle.declineIntent = declineIntent;
        callStyle.hangUpIntent = null;
        builder.setStyle(callStyle);
        builder.persons.add(caller);

        builder.category = Notification.CATEGORY_CALL;
        // Maximum priority, public visibility
        builder.priority = Notification.PRIORITY_MAX;
        builder.visibility = Notification.VISIBILITY_PUBLIC;
        builder.contentIntent = openAppIntent;
        builder.fullScreenIntent = fullScreenPendingIntent;
        builder.setFlag(Notification.FLAG_HIGH_PRIORITY, true);
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        builder.timeoutAfter = 60000L;

        Notification notification = builder.build();
        // FLAG_INSISTENT is added to the built Notification so its sound repeats until the
        // notification is cancelled or the notification shade is opened.
        notification.flags = notification.flags | Notification.FLAG_INSISTENT;

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // If the manager is unavailable nothing is posted, yet callKey and callerName have already
        // been replaced.
        if (manager != null) {
            manager.notify(7101, notification);
        }

        // On API 34+ a full-screen intent needs a grant. When it is missing, or the manager is
        // null, a screen-bright wake lock that wakes the device is taken instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            boolean canUseFullScreen = manager != null && manager.canUseFullScreenIntent();
            if (!canUseFullScreen) {
                PowerManager pm = context.getSystemService(PowerManager.class);
                if (pm != null) {
                    PowerManager.WakeLock lock = wakeLock;
                    // The previous lock is released before being replaced, so two incoming calls
                    // in a row never leave an earlier lock held.
                    if (lock != null && lock.isHeld()) lock.release();

                    PowerManager.WakeLock newLock = pm.newWakeLock(
                            PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                                    | PowerManager.ON_AFTER_RELEASE,
                            "norlato:incoming_call");
                    // The 60000 ms timeout matches the 60000 ms timeoutAfter set on the
                    // notification, so the lock expires on its own if no action arrives.
                    newLock.acquire(60000L);
                    wakeLock = newLock;
                }
            }
        }
    }

    /**
     * Returns an insertion-ordered map: battery, then fullscreen, then lockScreen on some devices
     * only.
     */
    public static LinkedHashMap buildPermissionStatus(Context context) {
        PowerManager powerManager = context.getSystemService(PowerManager.class);

        // True when the package is exempt from battery optimizations. It is also true when
        // PowerManager is unavailable, so a missing service reads as granted.
        boolean ignoringOptimizations = !(powerManager != null &&
                !powerManager.isIgnoringBatteryOptimizations(context.getPackageName()));

        // Below API 34 full-screen intents need no grant, so this stays true. On 34+ a null
        // manager also counts as allowed.
        boolean fullScreenAllowed = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            fullScreenAllowed = (notificationManager == null ||
                    notificationManager.canUseFullScreenIntent());
        }

        LinkedHashMap<String, Boolean> status = MapUtils.linkedMapOf(
                new ValuePair("battery", ignoringOptimizations),
                new ValuePair("fullscreen", fullScreenAllowed)
        );

        // lockScreen is added only when the lower-cased manufacturer string contains one of three
        // brand substrings. Everywhere else the key is absent.
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        if (StringSearch.contains(manufacturer, "xiaomi") || StringSearch.contains(manufacturer, "redmi")
                || StringSearch.contains(manufacturer, "poco")) {
            // Stays null when the reflective lookup fails, giving a present key with a null value,
            // distinct from false. Any mode other than MODE_ALLOWED gives false.
            Boolean lockScreenAllowed = null;
            try {
                // Vendor-specific app-op, queried via reflection
                AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                Method checkOpMethod = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
                Integer mode = (Integer) checkOpMethod.invoke(appOps, 10020, context.getApplicationInfo().uid, context.getPackageName());
                lockScreenAllowed = (mode == AppOpsManager.MODE_ALLOWED);
            } catch (Exception ignored) {
            }
            status.put("lockScreen", lockScreenAllowed);
        }
        return status;
    }

    /**
     * Returns null for null input. Optional keys are added only for fields the Location reports
     * having, so callers must treat each of them as possibly missing.
     */
    public static HashMap locationToMap(Location location) {
        if (location == null) return null;
        HashMap<String, Object> map = new HashMap<>();
        map.put("latitude", location.getLatitude());
        map.put("longitude", location.getLongitude());
        map.put("timestamp", location.getTime());
        map.put("is_mocked", Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                location.isMock() : location.isFromMockProvider());

        // altitude can be written up to three times and the last write wins: the plain altitude,
        // then an MSL value from extras, then on API 34+ the platform MSL altitude.
        // altitude_accuracy from vertical accuracy is likewise replaced by the MSL accuracy when
        // one is reported.
        if (location.hasAltitude()) map.put("altitude", location.getAltitude());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location.hasVerticalAccuracy()) {
            map.put("altitude_accuracy", location.getVerticalAccuracyMeters());
        }
        if (location.hasAccuracy()) map.put("accuracy", (double) location.getAccuracy());
        if (location.hasBearing()) map.put("heading", (double) location.getBearing());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location.hasBearingAccuracy()) {
            map.put("heading_accuracy", location.getBearingAccuracyDegrees());
        }
        if (location.hasSpeed()) map.put("speed", (double) location.getSpeed());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location.hasSpeedAccuracy()) {
            map.put("speed_accuracy", (double) location.getSpeedAccuracyMetersPerSecond());
        }

        // Bundle.getDouble returns 0.0 when the stored value is not a double, so these keys can
        // appear with 0.0 even though the extra is present.
        if (location.getExtras() != null) {
            if (location.getExtras().containsKey("geolocator_mslAltitude")) {
                map.put("altitude", location.getExtras().getDouble("geolocator_mslAltitude"));
            }
            if (location.getExtras().containsKey("geolocator_mslSatelliteCount")) {
                map.put("gnss_satellite_count", location.getExtras().getDouble("geolocator_mslSatelliteCount"));
            }
            if (location.getExtras().containsKey("geolocator_mslSatellitesUsedInFix")) {
                map.put("gnss_satellites_used_in_fix", location.getExtras().getDouble("geolocator_mslSatellitesUsedInFix"));
            }

            // Accepts several alias keys and keeps the first finite numeric one. Any finite sign
            // is kept for speed, while the accuracy below must also be at least 0.0.
            Double verticalSpeed = getFirstFiniteDouble(location.getExtras(),
                    "geolocator_verticalSpeed", "vertical_speed", "verticalSpeed", "vVel");
            if (verticalSpeed != null) map.put("vertical_speed", verticalSpeed);

            Double verticalSpeedAccuracy = getFirstFiniteDouble(location.getExtras(),
                    "geolocator_verticalSpeedAccuracy", "vertical_speed_accuracy", "verticalSpeedAccuracy");
            if (verticalSpeedAccuracy != null && verticalSpeedAccuracy >= 0.0) {
                map.put("vertical_speed_accuracy", verticalSpeedAccuracy);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && location.hasMslAltitude()) {
            map.put("altitude", location.getMslAltitudeMeters());
            if (location.hasMslAltitudeAccuracy()) {
                map.put("altitude_accuracy", location.getMslAltitudeAccuracyMeters());
            }
        }
        return map;
    }

    /**
     * Checks keys in order and returns the first value that is a finite Number, widened to double.
     * For example, extras {verticalSpeed: NaN, vVel: 2} with keys (..., "verticalSpeed", "vVel")
     * skips the NaN and returns 2.0. Null extras, or no finite match, give null.
     */
    public static Double getFirstFiniteDouble(Bundle extras, String... keys) {
        if (extras == null) return null;
        for (String key : keys) {
            if (extras.containsKey(key)) {
                Object value = extras.get(key);
                if (value instanceof Number) {
                    double d = ((Number) value).doubleValue();
                    if (!Double.isNaN(d) && !Double.isInfinite(d)) return d;
                }
            }
        }
        return null;
    }

    /**
     * This and the following one-call wrappers do no SDK check, so callers must only invoke them
     * on platform versions that provide the wrapped method.
     */
    public static float getAxisVelocity(VelocityTracker tracker, int axis) {
        return tracker.getAxisVelocity(axis);
    }

    public static int getMinFlingVelocity(ViewConfiguration config, int deviceId, int axis, int source) {
        return config.getScaledMinimumFlingVelocity(deviceId, axis, source);
    }

    public static int getMaxFlingVelocity(ViewConfiguration config, int deviceId, int axis, int source) {
        return config.getScaledMaximumFlingVelocity(deviceId, axis, source);
    }

    public static AccessibilityNodeInfo.AccessibilityAction getScrollInDirectionAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }

    /**
     * Returns true for an activity that is not exported, since other apps cannot start it.
     * Otherwise it compares the launching app with this app.
     */
    public static boolean isLaunchedFromTrustedCaller(BaseActivity activity) {
        boolean notExported = false;
        try {
            PackageManager pm = activity.getPackageManager();
            ComponentName cn = activity.getComponentName();
            if (pm != null && cn != null) {
                // A failed lookup, including a NullPointerException, leaves notExported false and
                // falls through to the caller comparison.
                notExported = !pm.getActivityInfo(cn, 0).exported;
            }
        } catch (PackageManager.NameNotFoundException | NullPointerException ignored) {
        }

        if (notExported) return true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // API 34+ compares the launching app's uid with this process's uid.
            return activity.getLaunchedFromUid() == android.os.Process.myUid();
        } else {
            // Earlier versions use getCallingPackage, which is null unless the activity was
            // started for a result, so a plain startActivity launch returns false here.
            String packageName = activity.getCallingPackage();
            return packageName != null && packageName.equals(activity.getPackageName());
        }
    }

    public static void disableShareIdentity(ActivityOptions options) {
        options.setShareIdentityEnabled(false);
    }

    public static CharSequence getContainerTitle(AccessibilityNodeInfo node) {
        return node.getContainerTitle();
    }

    public static boolean isDataSensitive(AccessibilityNodeInfo node) {
        return node.isAccessibilityDataSensitive();
    }

    public static void getBoundsInWindow(AccessibilityNodeInfo node, Rect rect) {
        node.getBoundsInWindow(rect);
    }
}
