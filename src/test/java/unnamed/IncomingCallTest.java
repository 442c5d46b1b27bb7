/*
 * Drives the norlato/call method channel through Answer.call under Robolectric and checks what
 * Android sees. That covers the incoming-call notification with its full-screen and action
 * intents, the wake lock, the CallLockActivity screen, the messages sent back to Dart, and the
 * ongoing-call and screen-capture services. Each test sets up MainActivity first. Later checks
 * read static state on CallNotificationHelper and CallBridge, so the call that show makes ringing
 * stays the ringing one until it is answered, declined or cancelled.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.norlato.app.CallActionReceiver;
import com.norlato.app.CallLockActivity;
import com.norlato.app.MainActivity;
import com.norlato.app.OngoingCallService;
import com.norlato.app.ScreenCaptureService;
import java.util.HashMap;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

/** Dart's call channel: ringing, the lock screen, answer, decline and the other methods. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {
    private Application app;
    private NotificationManager notifications;

    @Before
    public void startEngine() {
        // MainActivity is set up before any Answer.call in each test.
        Robolectric.buildActivity(MainActivity.class).setup();
        app = RuntimeEnvironment.getApplication();
        notifications = app.getSystemService(NotificationManager.class);
        // Activities started during setup are dropped, so getNextStartedActivity later returns
        // only those the test itself started.
        shadowOf(app).clearNextStartedActivities();
    }

    /**
     * Sends show with the given key and name, a fixed "Video call" subtitle and video set to true,
     * and requires the reply to be true.
     */
    private void show(String key, String name) {
        assertEquals(true, Answer.call("norlato/call", "show", MapUtils.mapOf(new ValuePair("key", key),
                new ValuePair("name", name), new ValuePair("subtitle", "Video call"), new ValuePair("video", true))));
    }

    private CallLockActivity lockScreen(String key) {
        // The name "  ana", with leading spaces and in lower case, lets a test check that the
        // avatar letter comes out as "A" while the name line keeps the raw text.
        Intent intent = new Intent(app, CallLockActivity.class).putExtra("call_key", key)
                .putExtra("name", "  ana").putExtra("subtitle", "Video call");
        return Robolectric.buildActivity(CallLockActivity.class, intent).setup().get();
    }

    /**
     * Returns the newest message sent to Dart, or null when nothing has been sent.
     */
    private MethodCall lastToDart() {
        java.util.List<MethodCall> sent = CallBridge.channel.sentToDart;
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    @Test
    public void showPostsIncomingCallNotification() {
        show("k1", "Ana");
        // Every test reads the ringing call's notification under id 7101.
        Notification n = shadowOf(notifications).getNotification(7101);
        assertEquals("norlato_calls", n.getChannelId());
        // A call type of 1 is the platform's incoming-call type for CallStyle.
        assertEquals(1, n.extras.getInt(Notification.EXTRA_CALL_TYPE));
        assertEquals("Ana", n.extras.getParcelable(Notification.EXTRA_CALL_PERSON, android.app.Person.class).getName());
        assertTrue((n.flags & Notification.FLAG_INSISTENT) != 0);
        assertEquals(CallLockActivity.class.getName(),
                shadowOf(n.fullScreenIntent).getSavedIntent().getComponent().getClassName());
        // Index 0 holds the decline action and index 1 the answer action; each action's
        // PendingIntent is unwrapped to the Intent it was built from.
        Intent decline = shadowOf(n.actions[0].actionIntent).getSavedIntent();
        Intent answer = shadowOf(n.actions[1].actionIntent).getSavedIntent();
        assertEquals("com.norlato.app.DECLINE_CALL", decline.getAction());
        assertEquals(CallActionReceiver.class.getName(), decline.getComponent().getClassName());
        assertEquals("com.norlato.app.ANSWER_CALL", answer.getAction());
        assertEquals("k1", answer.getStringExtra("call_key"));
        // Full-screen intents are not granted here, so the screen is woken instead.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // The helper keeps its own reference to the wake lock, and it is held while the call
        // rings.
        assertTrue(CallNotificationHelper.wakeLock.isHeld());

        show("k2", "");
        // After show is called again with k2, the original answer intent still carries k1.
        assertEquals("k1", shadowOf(n.actions[1].actionIntent).getSavedIntent().getStringExtra("call_key"));
        notifications.cancelAll();
        show("k2", "");
        // Cancelling through NotificationManager alone does not let k2 ring: nothing is posted
        // under 7101.
        assertNull(shadowOf(notifications).getNotification(7101));
    }

    @Test
    public void lockScreenShowsRingingCallOnly() {
        show("k1", "Ana");
        CallLockActivity activity = lockScreen("k1");
        assertFalse(activity.isFinishing());
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        // The content root's first child is a vertical column: subtitle at index 0, initial at 1,
        // name at 2 and the action row at 4.
        LinearLayout column = (LinearLayout) root.getChildAt(0);
        assertEquals("Video call", ((TextView) column.getChildAt(0)).getText().toString());
        assertEquals("A", ((TextView) column.getChildAt(1)).getText().toString());
        assertEquals("  ana", ((TextView) column.getChildAt(2)).getText().toString());
        LinearLayout actions = (LinearLayout) column.getChildAt(4);
        // Each action is a LinearLayout whose first child carries the content description.
        assertEquals("Decline", ((LinearLayout) actions.getChildAt(0)).getChildAt(0).getContentDescription());
        assertEquals("Answer", ((LinearLayout) actions.getChildAt(1)).getChildAt(0).getContentDescription());
        // A key that doesn't match the ringing call, or an empty key, makes the lock screen finish
        // at once.
        assertTrue(lockScreen("stale").isFinishing());
        assertTrue(lockScreen("").isFinishing());
    }

    @Test
    public void answerOnLockScreenTearsDownAndStartsOngoingCall() {
        show("k1", "Ana");
        CallLockActivity activity = lockScreen("k1");
        LinearLayout actions = (LinearLayout) ((LinearLayout) ((ViewGroup) activity
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(4);
        View answer = ((LinearLayout) actions.getChildAt(1)).getChildAt(0);
        // Answering cancels the notification, finishes the screen, sets the wake lock field to
        // null, starts OngoingCallService and tells Dart "accept" with the key.
        answer.performClick();
        assertNull(shadowOf(notifications).getNotification(7101));
        assertTrue(activity.isFinishing());
        assertNull(CallNotificationHelper.wakeLock);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(OngoingCallService.class.getName(), started.getComponent().getClassName());
        // The service receives "Ana" from the show call, not the "  ana" passed in the lock screen
        // intent.
        assertEquals("Ana", started.getStringExtra("name"));
        assertEquals("action", lastToDart().method);
        assertEquals("accept", lastToDart().argument("action"));
        assertEquals("k1", lastToDart().argument("key"));
        int told = CallBridge.channel.sentToDart.size();
        // A second click sends no further message and starts no service, so an answer is handled
        // only once.
        answer.performClick();
        assertEquals(told, CallBridge.channel.sentToDart.size());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void notificationAnswerAndDeclineReachDart() {
        show("k1", "Ana");
        Notification n = shadowOf(notifications).getNotification(7101);
        // Launching MainActivity with the answer action's Intent plays the notification's Answer
        // tap.
        Robolectric.buildActivity(MainActivity.class, shadowOf(n.actions[1].actionIntent).getSavedIntent()).setup();
        assertEquals("accept", lastToDart().argument("action"));
        assertEquals(OngoingCallService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        show("k2", "Bo");
        n = shadowOf(notifications).getNotification(7101);
        // The decline Intent goes straight to CallActionReceiver, the component it names.
        new CallActionReceiver().onReceive(app, shadowOf(n.actions[0].actionIntent).getSavedIntent());
        assertEquals("decline", lastToDart().argument("action"));
        assertEquals("k2", lastToDart().argument("key"));
        assertNull(shadowOf(notifications).getNotification(7101));
        // Declining starts no service and releases the wake lock.
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void cancelAndPermissionMethods() {
        show("k1", "Ana");
        CallLockActivity activity = lockScreen("k1");
        // Cancel replies null, clears callKey, removes the notification, finishes the open lock
        // screen and releases the wake lock.
        assertNull(Answer.call("norlato/call", "cancel", null));
        assertNull(CallNotificationHelper.callKey);
        assertNull(shadowOf(notifications).getNotification(7101));
        assertTrue(activity.isFinishing());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        // The battery status follows the PowerManager setting. Fullscreen is false because
        // full-screen intents are not granted in this environment, and no lockScreen key is
        // reported.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        HashMap<String, Boolean> status = (HashMap) Answer.call("norlato/call", "permissionStatus", null);
        assertEquals(true, status.get("battery"));
        assertEquals(false, status.get("fullscreen"));
        assertFalse(status.containsKey("lockScreen"));

        // Each "which" value opens its own settings action; a value that is not recognised opens
        // the app details screen.
        String[][] opened = {{"battery", Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS},
                {"fullscreen", Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT},
                {"lockScreen", "miui.intent.action.APP_PERM_EDITOR"},
                {"other", Settings.ACTION_APPLICATION_DETAILS_SETTINGS}};
        for (String[] which : opened) {
            assertEquals(true, Answer.call("norlato/call", "openPermission", MapUtils.mapOf(new ValuePair("which", which[0]))));
            assertEquals(which[1], shadowOf(app).getNextStartedActivity().getAction());
        }
        // Where nothing resolves, every attempt throws and the answer is false.
        shadowOf(app).checkActivities(true);
        assertEquals(false, Answer.call("norlato/call", "openPermission", MapUtils.mapOf(new ValuePair("which", "battery"))));
        // A method the channel doesn't handle, such as dial, replies "notImplemented".
        assertEquals("notImplemented", Answer.call("norlato/call", "dial", null));
    }

    @Test
    public void ongoingCallAndScreenCaptureServices() {
        // ongoing replies null and starts OngoingCallService; running its start command puts it in
        // the foreground with the name as the notification title.
        assertNull(Answer.call("norlato/call", "ongoing", MapUtils.mapOf(new ValuePair("name", "Ana"))));
        Intent start = shadowOf(app).getNextStartedService();
        OngoingCallService ongoing = Robolectric.buildService(OngoingCallService.class, start).create().startCommand(0, 1).get();
        assertEquals(OngoingCallService.notificationId, shadowOf(ongoing).getLastForegroundNotificationId());
        assertEquals("Ana", shadowOf(ongoing).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));
        // ended does not stop the service directly; it starts it again with a STOP_ONGOING_CALL
        // action, and that command leaves the foreground and stops the service itself.
        assertNull(Answer.call("norlato/call", "ended", null));
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals("com.norlato.app.STOP_ONGOING_CALL", stop.getAction());
        ongoing.onStartCommand(stop, 0, 2);
        assertTrue(shadowOf(ongoing).isForegroundStopped());
        assertTrue(shadowOf(ongoing).isStoppedBySelf());

        // The capture start and stop methods both reply true; stopping goes through stopService
        // for ScreenCaptureService.
        assertEquals(true, Answer.call("norlato/call", "startScreenCapture", null));
        Intent capture = shadowOf(app).getNextStartedService();
        ScreenCaptureService screen = Robolectric.buildService(ScreenCaptureService.class, capture).create().startCommand(0, 1).get();
        assertEquals(99813, shadowOf(screen).getLastForegroundNotificationId());
        assertEquals(true, Answer.call("norlato/call", "stopScreenCapture", null));
        assertEquals(ScreenCaptureService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
