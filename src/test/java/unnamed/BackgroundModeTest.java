/*
 * Starts the engine fresh before each test and drives the background channel. start and stop
 * toggle a persisted enabled flag and send intents to BackgroundService, which runs in the
 * foreground. The boot receiver restarts the service only when the flag is set and only for some
 * broadcasts. Settings calls report permissions and open system screens, as new tasks without an
 * activity in front, or from the activity when one is there.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.provider.Settings;
import com.norlato.app.BackgroundService;
import com.norlato.app.BootReceiver;
import com.norlato.app.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The background channel, the background service and its restart after boot. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundModeTest {
    private Application app;

    @Before
    public void startEngine() {
        // running and activityBridge are static, so each test resets them before the engine
        // starts.
        BackgroundService.running = false;
        EngineHost.activityBridge = null; // no activity in front yet
        app = RuntimeEnvironment.getApplication();
        EngineHost.start(app);
    }

    /**
     * The persisted flag that start sets and stop clears; false when absent.
     */
    private boolean enabled() {
        return app.getSharedPreferences("norlato_background", 0).getBoolean("enabled", false);
    }

    /**
     * Takes the next queued service intent, checks it targets BackgroundService, and runs it
     * through create and onStartCommand.
     */
    private BackgroundService runStarted() {
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(BackgroundService.class.getName(), start.getComponent().getClassName());
        return Robolectric.buildService(BackgroundService.class, start).create().startCommand(0, 1).get();
    }

    @Test
    public void startStopAndRunning() {
        assertEquals(true, Answer.call("norlato/background", "start", null));
        assertTrue(enabled());
        BackgroundService service = runStarted();
        // The service runs in the foreground under notification id 7001 on its own channel.
        assertEquals(7001, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("norlato_background", shadowOf(service).getLastForegroundNotification().getChannelId());
        assertEquals(true, Answer.call("norlato/background", "running", null));

        assertEquals(true, Answer.call("norlato/background", "stop", null));
        assertFalse(enabled());
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals("com.norlato.app.STOP_BACKGROUND", stop.getAction());
        // The stop intent is delivered by hand; the service stops itself and running reads false
        // afterwards.
        service.onStartCommand(stop, 0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(false, Answer.call("norlato/background", "running", null));
        // Not running: stop sends nothing.
        assertEquals(true, Answer.call("norlato/background", "stop", null));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void bootRestartsOnlyWhenEnabled() {
        BootReceiver boot = new BootReceiver();
        // While disabled, boot starts nothing.
        boot.onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedService());
        app.getSharedPreferences("norlato_background", 0).edit().putBoolean("enabled", true).apply();
        // Even when enabled, an unrelated broadcast such as a time change starts nothing.
        boot.onReceive(app, new Intent(Intent.ACTION_TIME_CHANGED));
        assertNull(shadowOf(app).getNextStartedService());
        // Package replacement with the flag set restarts the service.
        boot.onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        runStarted();
        assertTrue(BackgroundService.running);
    }

    @Test
    public void settingsCallsAndTheirFallbacks() {
        // Both answer false until the power manager reports the app exempt.
        assertEquals(false, Answer.call("norlato/background", "fullScreenAllowed", null));
        assertEquals(false, Answer.call("norlato/background", "batteryExempt", null));
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        assertEquals(true, Answer.call("norlato/background", "batteryExempt", null));

        // Without an activity in front, each screen opens as a new task of the app.
        assertEquals(true, Answer.call("norlato/background", "requestFullScreen", null));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, opened.getAction());
        // Without an activity, the screen is started from the application context and needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(true, Answer.call("norlato/background", "openNotificationChannel", null));
        assertEquals("norlato_background", shadowOf(app).getNextStartedActivity().getStringExtra(Settings.EXTRA_CHANNEL_ID));

        // With an activity in front it opens them; only the fallbacks resolve here.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // From here each started intent must resolve to an activity, so only actions given a
        // filter below succeed.
        shadowOf(app).checkActivities(true);
        ComponentName settings = new ComponentName(app, "Settings");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(settings);
        for (String action : new String[]{Settings.ACTION_APP_NOTIFICATION_SETTINGS,
                Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS}) {
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(settings, filter);
        }
        assertEquals(true, Answer.call("norlato/background", "openNotificationChannel", null));
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(true, Answer.call("norlato/background", "requestBatteryExemption", null));
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // requestFullScreen answers false here, where no filter covers its action.
        assertEquals(false, Answer.call("norlato/background", "requestFullScreen", null));
        // Unknown methods get notImplemented.
        assertEquals("notImplemented", Answer.call("norlato/background", "other", null));
    }
}
