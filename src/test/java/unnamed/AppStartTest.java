/*
 * Starts MainActivity under Robolectric and checks, through each channel's recorded traffic to
 * Dart, what the app registers and sends. The tests cover the channel handlers and static activity
 * references, and FLAG_SECURE following EngineHost.darkMode. They also cover the close message on
 * a real finish but not on recreate, notification taps and deep links, the stylus channel, the
 * trusted-caller check and installer results.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInstaller;
import android.net.Uri;
import android.view.WindowManager;
import com.norlato.app.InstallResultReceiver;
import com.norlato.app.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app's start, its intents, stylus helper and installer results. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Returns the newest call sent to Dart on the channel, or null when none was sent.
     */
    private static MethodCall last(String channel) {
        java.util.List<MethodCall> sent = Messenger.channel(channel).sentToDart;
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    @Test
    public void startRegistersChannelsFollowsDarkModeAndReportsRealClose() {
        // darkMode is static, so it is set before start and put back to false afterwards to keep
        // other tests unaffected.
        EngineHost.darkMode = false;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertTrue(Messenger.channel("norlato/call").handler instanceof CallLockMethodHandler);
        assertTrue(Messenger.channel("norlato/background").handler instanceof BackgroundChannelHandler);
        assertSame(CallBridge.channel, Messenger.channel("norlato/call"));
        assertSame(activity, EngineHost.activityRef.get());
        assertSame(activity, EngineHost.activityBridge.getActivity());
        int secure = WindowManager.LayoutParams.FLAG_SECURE;
        // The secure flag starts off while darkMode is false.
        assertEquals(0, activity.getWindow().getAttributes().flags & secure);
        EngineHost.darkMode = true;
        // After darkMode turns true, a pause and resume is enough for the window to carry
        // FLAG_SECURE.
        controller.pause().resume();
        assertEquals(secure, activity.getWindow().getAttributes().flags & secure);
        EngineHost.darkMode = false;

        // A configuration change is no close; the new activity takes the references.
        controller.recreate();
        // Recreating sends no close message to Dart.
        assertNull(last("norlato/lifecycle"));
        assertSame(controller.get(), EngineHost.activityRef.get());
        // Finishing and then destroying is a real close: appClosed goes to Dart and both static
        // references become null.
        controller.get().finish();
        controller.pause().stop().destroy();
        assertEquals("appClosed", last("norlato/lifecycle").method);
        assertNull(EngineHost.activityRef);
        assertNull(EngineHost.activityBridge);
    }

    @Test
    public void notificationTapSendsPayloadOnly() {
        // The payload extra reaches Dart as the argument of a tap call.
        Intent tap = new Intent("SELECT_NOTIFICATION").putExtra("payload", "chat:7");
        Robolectric.buildActivity(MainActivity.class, tap).setup();
        MethodCall sent = last("norlato/notifications");
        assertEquals("tap", sent.method);
        assertEquals("chat:7", sent.arguments);
        // A tap intent without payload sends nothing, so the count stays at 1.
        Robolectric.buildActivity(MainActivity.class, new Intent("SELECT_NOTIFICATION")).setup();
        assertEquals(1, Messenger.channel("norlato/notifications").sentToDart.size());
    }

    @Test
    public void deepLinksGoToDartAtLaunchAndLater() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("norlato://call/42"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, view).setup();
        // The link's full URI string is the argument, at launch and on each later intent.
        assertEquals("norlato://call/42", last("norlato/links").arguments);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("norlato://chat/1")));
        assertEquals("norlato://chat/1", last("norlato/links").arguments);
        // A VIEW intent without a link is not routed but handled.
        controller.newIntent(new Intent(Intent.ACTION_VIEW));
        // Two links were sent, so the bare VIEW intent added none.
        assertEquals(2, Messenger.channel("norlato/links").sentToDart.size());
        // A later intent also routes notification taps.
        controller.newIntent(new Intent("SELECT_NOTIFICATION").putExtra("payload", "p"));
        assertEquals("p", last("norlato/notifications").arguments);
    }

    @Test
    public void stylusHelperAnswersAndStartsHandwritingOnItsView() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both availability checks answer false here, yet start still answers null and registers
        // one view for stylus handwriting.
        assertEquals(false, Answer.call("scribe", "isStylusHandwritingAvailable", null));
        assertEquals(false, Answer.call("scribe", "isStylusHandwritingSupported", null));
        assertNull(Answer.call("scribe", "startStylusHandwriting", null));
        assertEquals(1, shadowOf(activity.getSystemService(android.view.inputmethod.InputMethodManager.class))
                .getStylusHandwritingViews().size());
        // Unknown methods get notImplemented.
        assertEquals("notImplemented", Answer.call("scribe", "other", null));
    }

    @Test
    public void trustedCallerIsANotExportedActivityOrTheSameUid() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Exported, and not launched by this app's uid.
        assertFalse(CallNotificationHelper.isLaunchedFromTrustedCaller(activity));
        ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
        // Marking the activity not exported in the package manager is enough for it to count as
        // trusted.
        info.exported = false;
        shadowOf(activity.getPackageManager()).addOrUpdateActivity(info);
        assertTrue(CallNotificationHelper.isLaunchedFromTrustedCaller(activity));
    }

    @Test
    public void installResultsOpenConfirmationOrReachDart() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent confirm = new Intent("android.content.pm.action.CONFIRM_INSTALL");
        // A pending-user-action status starts the intent carried in EXTRA_INTENT as an activity.
        new InstallResultReceiver().onReceive(app, new Intent()
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
                .putExtra(Intent.EXTRA_INTENT, confirm));
        assertEquals("android.content.pm.action.CONFIRM_INSTALL", shadowOf(app).getNextStartedActivity().getAction());
        // Any other status goes to Dart as installResult with status and message, and no activity
        // is started.
        new InstallResultReceiver().onReceive(app, new Intent()
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE_ABORTED)
                .putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, "aborted"));
        MethodCall sent = last("norlato/install");
        assertEquals("installResult", sent.method);
        assertEquals(PackageInstaller.STATUS_FAILURE_ABORTED, sent.argument("status"));
        assertEquals("aborted", sent.argument("message"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
