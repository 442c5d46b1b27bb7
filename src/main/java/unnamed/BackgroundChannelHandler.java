/*
 * Answers channel calls that control a background service and open related system settings, and
 * separately drives stylus handwriting for one view. The two constructors put different objects
 * into host and provider. The channel cases cast host to Context and provider to ActivityProvider,
 * while the stylus methods cast host to InputMethodManager and provider to View. An instance must
 * therefore only be used through the methods that match how it was built, or a ClassCastException
 * follows. The settings cases reply true once startActivity returns without throwing, which says
 * nothing about what the user then chooses.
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
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.norlato.app.BackgroundService;

public final class BackgroundChannelHandler implements MethodCallHandler {

    // Context for channel calls, InputMethodManager for stylus handwriting.
    public final Object host;
    // ActivityProvider for channel calls, the target View for stylus handwriting.
    public final Object provider;

    /**
     * Stylus constructor. On API 33 and later it turns off the view's automatic handwriting, so
     * handwriting starts through startStylusHandwriting instead of on its own. It then stores
     * itself as the given channel's handler.
     */
    public BackgroundChannelHandler(View view, InputMethodManager inputMethodManager, HandwritingChannel channel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            view.setAutoHandwritingEnabled(false);
        }
        this.provider = view;
        this.host = inputMethodManager;
        channel.handler = this;
    }

    /**
     * Channel-call constructor. The switch cases in onMethodCall rely on host being a Context and
     * provider being an ActivityProvider.
     */
    public BackgroundChannelHandler(Context context, ActivityProvider provider) {
        this.host = context;
        this.provider = provider;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        switch (call.method) {
            case "start": {
                // Any exception from starting the helper is turned into a false reply rather than
                // an error sent over the channel.
                try {
                    Context context = (Context) host;
                    ForegroundHelper.start(context);
                    result.success(true);
                } catch (Exception e) {
                    result.success(false);
                }
                break;
            }
            case "stop": {
                // If the user turns it off, we stop it.
                Context context = (Context) host;
                // The disabled flag is written even when the service is not running, so the stored
                // choice holds either way. apply() writes the preference asynchronously.
                context.getSharedPreferences("norlato_background",
                    Context.MODE_PRIVATE).edit().putBoolean("enabled", false).apply();
                // The stop is sent as an action intent through startService, and only while the
                // service's static running flag is set.
                if (BackgroundService.running) {
                    context.startService(
                        new Intent(context, BackgroundService.class)
                            .setAction("com.norlato.app.STOP_BACKGROUND"));
                }
                result.success(true);
                break;
            }
            case "running": {
                // Replies with the service's static flag as it stands; the system is not queried.
                result.success(BackgroundService.running);
                break;
            }
            case "fullScreenAllowed": {
                // Always allowed below API 34.
                Context context = (Context) host;
                NotificationManager nm = context.getSystemService(
                    NotificationManager.class);
                boolean allowed = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // canUseFullScreenIntent exists only from API 34. A null manager counts as not
                    // allowed.
                    allowed = nm != null && nm.canUseFullScreenIntent();
                }
                result.success(allowed);
                break;
            }
            case "requestFullScreen": {
                // Open system app "Full screen notifications" setting
                // for this app so the user can allow it directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // The full-screen settings action exists only from API 34. Older releases
                    // reply true, matching what fullScreenAllowed reports there.
                    result.success(true);
                    break;
                }
                boolean opened = false;
                Intent intent = new Intent(
                    Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT,
                    Uri.parse("package:" + ((Context) host).getPackageName()));
                // With a live Activity the page opens in its task. Otherwise the launch goes
                // through the Context, and FLAG_ACTIVITY_NEW_TASK is needed because the Context is
                // not an Activity.
                Activity activity = ((ActivityProvider) provider).getActivity();
                try {
                    if (activity != null) activity.startActivity(intent);
                    else ((Context) host).startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    opened = true;
                } catch (Exception ignored) { opened = false; }
                result.success(opened);
                break;
            }
            case "openNotificationChannel": {
                // Open the system settings of the background notification
                // channel, falling back to the app's notification settings.
                boolean opened = false;
                try {
                    // Targets a single channel by package and channel id. Here NEW_TASK is added
                    // before choosing the launcher, so both paths carry it.
                    Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, ((Context) host).getPackageName());
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, "norlato_background");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Activity activity = ((ActivityProvider) provider).getActivity();
                    if (activity != null) activity.startActivity(intent);
                    else ((Context) host).startActivity(intent);
                    opened = true;
                } catch (Exception e) {
                    // Reached when the channel page cannot be launched. If the app-wide page fails
                    // too, the reply is false.
                    try {
                        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, ((Context) host).getPackageName());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Activity activity = ((ActivityProvider) provider).getActivity();
                        if (activity != null) activity.startActivity(intent);
                        else ((Context) host).startActivity(intent);
                        opened = true;
                    } catch (Exception ignored) { opened = false; }
                }
                result.success(opened);
                break;
            }
            case "batteryExempt": {
                Context context = (Context) host;
                PowerManager pm = context.getSystemService(PowerManager.class);
                // A missing PowerManager counts as not exempt.
                result.success(pm != null && pm.isIgnoringBatteryOptimizations(
                    context.getPackageName()));
                break;
            }
            case "requestBatteryExemption": {
                // Ask for the exemption directly, falling back to the
                // general battery optimization settings.
                Activity activity = ((ActivityProvider) provider).getActivity();
                boolean opened = false;
                try {
                    Intent intent = new Intent(
                        Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                        Uri.parse("package:" + ((Context) host).getPackageName()));
                    if (activity != null) activity.startActivity(intent);
                    else ((Context) host).startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    opened = true;
                } catch (Exception e) {
                    try {
                        Intent intent = new Intent(
                            Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                        if (activity != null) activity.startActivity(intent);
                        else ((Context) host).startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        opened = true;
                    } catch (Exception ignored) { opened = false; }
                }
                result.success(opened);
                break;
            }
            // Method names not listed above get notImplemented.
            default: result.notImplemented();
        }
    }

    public boolean isStylusHandwritingSupported() {
        // The release check comes first, and && short-circuits, so the availability query is not
        // made below API 34.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && ((InputMethodManager) host).isStylusHandwritingAvailable();
    }

    public boolean isStylusHandwritingAvailable() {
        // Makes no release check, unlike isStylusHandwritingSupported.
        return ((InputMethodManager) host).isStylusHandwritingAvailable();
    }

    /**
     * Requires the stylus constructor. It starts handwriting on the view stored in provider.
     */
    public void startStylusHandwriting() {
        ((InputMethodManager) host).startStylusHandwriting((View) provider);
    }
}
