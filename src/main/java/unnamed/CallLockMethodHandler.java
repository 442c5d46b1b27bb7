/*
 * Answers platform channel calls by method name. It shows or cancels the incoming-call
 * notification, starts or stops the ongoing-call and screen-capture services, reports permission
 * state and opens a settings screen for one permission. Each branch replies once through
 * resultSink and returns; an unknown name gets notImplemented. Missing string arguments become
 * empty strings and a missing video flag becomes false, so the helpers get no null for those.
 * cancel acts only through static fields shared with CallNotificationHelper and CallLockActivity,
 * and clears each one so a later cancel finds nothing left to act on.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import com.norlato.app.CallLockActivity;
import com.norlato.app.OngoingCallService;
import com.norlato.app.ScreenCaptureService;

import java.lang.ref.Reference;
import java.util.ArrayList;

/**
 * Métodos:
 * • show      → notificação de chamada recebida
 * • cancel    → cancela notificação, fecha a CallLockActivity e libera o wake lock
 * • ongoing   → ligação em andamento
 * • ended     → encerra o OngoingCallService
 * • permissionStatus → retorna mapa com o estado de cada permissão
 * • openPermission   → abre tela específica de permissão
 * • startScreenCapture / stopScreenCapture → ScreenCaptureService
 */
public final class CallLockMethodHandler implements MethodCallHandler {
    public final Context context;

    public CallLockMethodHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodResult resultSink) {
        switch (methodCall.method) {
            case "show": {
                String key = (String) methodCall.argument("key");
                String name = (String) methodCall.argument("name");
                String subtitle = (String) methodCall.argument("subtitle");
                Boolean video = (Boolean) methodCall.argument("video");
                byte[] photo = (byte[]) methodCall.argument("photo");
                // photo is passed on as given and may be null.
                CallNotificationHelper.showIncomingCallNotification(
                        context,
                        key != null ? key : "",
                        name != null ? name : "",
                        subtitle != null ? subtitle : "",
                        video != null && video,
                        photo);
                resultSink.success(true);
                return;
            }

            case "cancel": {
                CallNotificationHelper.callKey = null;
                NotificationManager manager = context.getSystemService(NotificationManager.class);
                if (manager != null) {
                    // id of the incoming call notification
                    manager.cancel(7101);
                }
                // The activity is finished only if the reference is set and still holds an
                // instance; the reference is cleared either way.
                Reference ref = CallLockActivity.activityRef;
                if (ref != null) {
                    Activity activity = (CallLockActivity) ref.get();
                    if (activity != null) {
                        activity.finish();
                    }
                }
                CallLockActivity.activityRef = null;
                PowerManager.WakeLock wakeLock = CallNotificationHelper.wakeLock;
                // release is called only while the lock is held, since releasing a wake lock that
                // is not held throws.
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
                CallNotificationHelper.wakeLock = null;
                resultSink.success(null);
                return;
            }

            case "permissionStatus": {
                resultSink.success(CallNotificationHelper.buildPermissionStatus(context));
                return;
            }

            case "openPermission": {
                String which = (String) methodCall.argument("which");
                if (which == null) which = "";
                String pkg = context.getPackageName();
                boolean opened = false;

                // Candidates are tried in order, and the first one whose startActivity does not
                // throw wins.
                ArrayList<Intent> attempts = new ArrayList<>();

                // A missing or unknown which adds nothing here and leaves only the fallback; below
                // API 34, fullscreen also ends up with only the fallback.
                switch (which) {
                    case "battery":
                        attempts.add(new Intent(
                                Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                                Uri.parse("package:" + pkg)));
                        break;

                    case "fullscreen":
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            attempts.add(new Intent(
                                    Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT,
                                    Uri.parse("package:" + pkg)));
                        }
                        break;

                    case "lockScreen":
                        // MIUI permission editor
                        Intent miui = new Intent("miui.intent.action.APP_PERM_EDITOR");
                        miui.setClassName(
                                "com.miui.securitycenter",
                                "com.miui.permcenter.permissions.PermissionsEditorActivity");
                        miui.putExtra("extra_pkgname", pkg);
                        attempts.add(miui);
                        break;
                }

                // Universal fallback (always appended)
                attempts.add(new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + pkg)));

                for (Intent intent : attempts) {
                    // Needed because the context need not be an Activity, and starting an activity
                    // from outside one requires a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        context.startActivity(intent);
                        opened = true;
                        break;
                    } catch (Exception ignored) {}
                }

                // opened is false only when every candidate threw, for example when no app handles
                // any of the intents.
                resultSink.success(opened);
                return;
            }

            case "ongoing": {
                String cName = (String) methodCall.argument("name");
                ServiceStarter.startOngoingCall(context, cName != null ? cName : "");
                resultSink.success(null);
                return;
            }

            case "ended": {
                // Asks the running service to stop through its stop action; if starting the
                // service throws, the service is stopped directly instead.
                try {
                    context.startService(new Intent(context, OngoingCallService.class)
                            .setAction("com.norlato.app.STOP_ONGOING_CALL"));
                } catch (Exception e) {
                    context.stopService(new Intent(context, OngoingCallService.class));
                }
                resultSink.success(null);
                return;
            }

            case "startScreenCapture": {
                ServiceStarter.startScreenCapture(context);
                // Replies true whenever startScreenCapture returns normally.
                resultSink.success(true);
                return;
            }

            case "stopScreenCapture": {
                Intent stop = new Intent(context, ScreenCaptureService.class);
                context.stopService(stop);
                resultSink.success(true);
                return;
            }

            default:
                // No other reply is sent for an unknown method name.
                resultSink.notImplemented();
        }
    }
}
