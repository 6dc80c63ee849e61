/*
 * Runs each start request on the IntentService worker thread: onHandleIntent blocks on the token
 * call, writes the token into the stored User, then hands that same User to
 * sendRegistrationToServer. The Volley request is only queued there; the server round trip and
 * both listeners run later, and getParams reads the regid from the captured User when the request
 * body is built. A failed token fetch ends the work before anything is stored or sent.
 */
package com.altefen.quiz.util;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.altefen.quiz.library.AppController;
import com.altefen.quiz.vo.User;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Gets a GCM token for the sender id, keeps it as the app's regid and registers it with the
 * server; the server's answer is broadcast as "registrationComplete".
 */
public class RegistrationIntentService extends IntentService {
    /**
     * Used both as the worker thread name passed to super and as the log tag.
     */
    private static final String TAG = RegistrationIntentService.class.getSimpleName();

    /**
     * The platform creates the service through this no-argument constructor.
     */
    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String senderId = intent.getStringExtra("senderId");
        try {
            // A blocking network call, which is acceptable only because onHandleIntent runs off
            // the main thread; an IOException skips both storing and sending.
            String token = InstanceID.getInstance(this).getToken(senderId, GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            MyPreferenceManager pref = AppController.getInstance().getPrefManager();
            User user = pref.getUser();
            user.setRegid(token);
            // The token is saved before the server call, so it stays in preferences even if the
            // registration request fails.
            pref.storeUser(user);
            sendRegistrationToServer(senderId, user);
        } catch (IOException e) {
            Log.e(TAG, "Failed to get a GCM token", e);
        }
    }

    private void sendRegistrationToServer(final String senderId, final User user) {
        StringRequest request = new StringRequest(Request.Method.POST, EndPoints.REGISTER, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Bundle bundle = new Bundle();
                bundle.putString("message", response);
                bundle.putString("action", "register_new_client");
                bundle.putString("status", "registered");
                Intent registrationComplete = new Intent("registrationComplete");
                registrationComplete.putExtra("senderId", senderId);
                registrationComplete.putExtra("BUNDLE", bundle);
                // Receivers learn the outcome only on success: the error listener below logs and
                // broadcasts nothing.
                AppController.getInstance().sendBroadcast(registrationComplete);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Registration failed", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("app_name", user.getAppName());
                params.put("app_pkg", user.getPkgName());
                params.put("regid", user.getRegid());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request);
    }
}
