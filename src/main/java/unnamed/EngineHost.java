package unnamed;

import android.content.Context;

import java.lang.ref.Reference;

/**
 * Process-wide engine state: the app's channels and the activity the engine currently serves.
 */
public final class EngineHost {
    public static Reference activityRef;
    public static ActivityBridge activityBridge;
    /** When set, the main window is kept out of screenshots and the recent-apps view. */
    public static boolean darkMode;
    public static PlatformChannel notificationEvents;
    public static PlatformChannel lifecycleEvents;
    private static Context application;

    private EngineHost() {
    }

    /** Creates the app's channels and registers their handlers, once per process. */
    public static synchronized void start(Context context) {
        Context app = context.getApplicationContext();
        if (application == app) return;
        application = app;
        CallBridge.channel = new PlatformChannel("norlato/call");
        CallBridge.channel.handler = new CallLockMethodHandler(app);
        new PlatformChannel("norlato/background").handler = new BackgroundChannelHandler(app,
                () -> activityBridge != null ? activityBridge.getActivity() : null);
        notificationEvents = new PlatformChannel("norlato/notifications");
        lifecycleEvents = new PlatformChannel("norlato/lifecycle");
        DeepLinkRouter.channel = new PlatformChannel("norlato/links");
        InstallResultHandler.channel = new PlatformChannel("norlato/install");
        VideoChannels.register();
    }
}
