package com.norlato.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import unnamed.ActivityBridge;
import unnamed.BaseActivity;
import unnamed.CallNotificationHelper;
import unnamed.DeepLinkRouter;
import unnamed.EngineHost;
import unnamed.PlatformChannel;
import unnamed.Strings;

/**
 * Main activity of the NorlaTo application.
 */
public final class MainActivity extends BaseActivity {

    /**
     * Handles the answer-call action and notification taps.
     */
    public final void handleIntent(Intent intent) {
        // The intent may be null, so it is checked before its action is read.
        if (Strings.equal(intent != null ? intent.getAction() : null, "com.norlato.app.ANSWER_CALL")) {
            String callKey = intent.getStringExtra("call_key");
            CallNotificationHelper.handleCallAction(this, "accept", callKey != null ? callKey : "");
            return;
        }
        // A tap without a payload, or with no event channel registered yet, is dropped.
        if (Strings.equal(intent != null ? intent.getAction() : null, "SELECT_NOTIFICATION")) {
            String payload = intent.getStringExtra("payload");
            if (payload != null) {
                PlatformChannel events = EngineHost.notificationEvents;
                if (events != null) events.invokeMethod("tap", payload, null);
            }
        }
    }

    /**
     * Activity lifecycle handler initializing the engine host references.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE, when set, blocks screenshots and hides the window content in the
        // recent-apps view.
        EngineHost.activityRef = new WeakReference(this);
        EngineHost.activityBridge = new ActivityBridge(this);
        if (EngineHost.darkMode) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        super.onCreate(savedInstanceState);
        // A first launch is offered to the router first (onNewIntent does the
        // same for later intents); anything it doesn't take is handled here.
        if (savedInstanceState == null && DeepLinkRouter.routeIntent(this, getIntent())) return;
        handleIntent(getIntent());
    }

    /**
     * A genuine close (not a configuration change) is reported to the engine;
     * the host references are released if they still point at this activity.
     */
    @Override
    public void onDestroy() {
        if (isFinishing() && !isChangingConfigurations()) {
            PlatformChannel lifecycle = EngineHost.lifecycleEvents;
            if (lifecycle != null) lifecycle.invokeMethod("appClosed", null, null);
        }
        Reference ref = EngineHost.activityRef;
        // Cleared only if no newer activity has registered itself since.
        if ((ref != null ? ref.get() : null) == this) {
            EngineHost.activityRef = null;
            EngineHost.activityBridge = null;
        }
        super.onDestroy();
    }

    /**
     * Handles intents delivered to the running activity.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (DeepLinkRouter.routeIntent(this, intent)) return;
        handleIntent(intent);
    }

    /**
     * Activity lifecycle handler re-establishing host references.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Re-registered on every resume, so this activity reclaims the host references.
        // FLAG_SECURE is re-applied so a darkMode change made while paused takes effect.
        EngineHost.activityRef = new WeakReference(this);
        EngineHost.activityBridge = new ActivityBridge(this);
        if (EngineHost.darkMode) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
