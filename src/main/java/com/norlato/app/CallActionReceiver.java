/*
 * Lets only the decline broadcast through and passes its call key to CallNotificationHelper with
 * the "decline" verb.
 */
package com.norlato.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.CallNotificationHelper;
import unnamed.Strings;

/**
 * Receives the Decline action on the incoming-call notification.
 */
public final class CallActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored, and a missing call_key extra is passed on as an empty
        // string, never null.
        if (!Strings.equal(intent.getAction(), "com.norlato.app.DECLINE_CALL")) return;
        String callKey = intent.getStringExtra("call_key");
        CallNotificationHelper.handleCallAction(context, "decline", callKey != null ? callKey : "");
    }
}
