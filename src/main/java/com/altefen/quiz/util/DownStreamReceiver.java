/*
 * Handles broadcasts that carry a downstream message. It reads a sender id and a "BUNDLE" bundle,
 * logs both and the bundle's "message" text, then tests the action and status pair for client
 * registration or unregistration.
 */
package com.altefen.quiz.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class DownStreamReceiver extends BroadcastReceiver {
    private static final String TAG = "GCM Receiving";

    @Override
    public void onReceive(Context context, Intent intent) {
        String from = intent.getStringExtra("senderId");
        Bundle bundle = intent.getBundleExtra("BUNDLE");
        // The intent must include a "BUNDLE" extra, because getBundleExtra returns null without it
        // and this call would then throw.
        String message = bundle.getString("message");

        Log.d(TAG, "Received from >" + from + "< with >" + bundle.toString() + "<");
        Log.d(TAG, "Message: " + message);
        final String action = bundle.getString("action");
        final String status = bundle.getString("status");
        // equals is called on the literals, so a missing action or status is null and fails the
        // test without throwing.
        if ("register_new_client".equals(action) && "registered".equals(status)) {
        } else if ("unregister_client".equals(action) && "unregistered".equals(status)) {
        }
    }
}
