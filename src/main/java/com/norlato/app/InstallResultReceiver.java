/*
 * Hands every broadcast it receives to InstallResultHandler.handleResult, with the same context
 * and intent and no action filter.
 */
package com.norlato.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.InstallResultHandler;

/**
 * Forwards package installer results to {@link InstallResultHandler}.
 */
public final class InstallResultReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        InstallResultHandler.handleResult(context, intent);
    }
}
