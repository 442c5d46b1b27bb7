package com.norlato.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import unnamed.ForegroundHelper;
import unnamed.Strings;

/**
 * Restarts the background service after a device reboot or an app update, only if
 * the user enabled it. A refused start is logged and otherwise ignored.
 */
public final class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other broadcast is ignored.
        if (!Strings.equal(intent.getAction(), Intent.ACTION_BOOT_COMPLETED)
                && !Strings.equal(intent.getAction(), Intent.ACTION_MY_PACKAGE_REPLACED)) {
            return;
        }
        // This defaults to false, so after a reboot nothing starts until the user has turned the
        // background mode on.
        if (!context.getSharedPreferences("norlato_background", Context.MODE_PRIVATE)
                .getBoolean("enabled", false)) {
            return;
        }
        // A refused start must not crash the receiver.
        try {
            ForegroundHelper.start(context);
        } catch (Exception error) {
            Log.w("NorlaToBackground", "boot start refused: " + error.getMessage());
        }
    }
}
