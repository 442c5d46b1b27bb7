/*
 * Launches the ongoing-call service or the screen-capture service as a foreground service through
 * the given context. The ongoing-call service receives the name as an extra keyed "name".
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.norlato.app.OngoingCallService;
import com.norlato.app.ScreenCaptureService;

/** Starts the call services in the foreground. */
public final class ServiceStarter {
    private ServiceStarter() {
    }

    public static void startOngoingCall(Context context, String name) {
        context.startForegroundService(new Intent(context, OngoingCallService.class).putExtra("name", name));
    }

    public static void startScreenCapture(Context context) {
        context.startForegroundService(new Intent(context, ScreenCaptureService.class));
    }
}
