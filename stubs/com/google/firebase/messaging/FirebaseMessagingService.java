package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.firebase.iid.FirebaseInstanceId;

import d.d.d.c_2;
import d.d.d.v.t;

/**
 * Part of the stand-in for Firebase Cloud Messaging (a push server that can't be had here; the
 * names are one shrunken build's): the service that Android starts with what the push server sends.
 */
public class FirebaseMessagingService extends Service {

    /** The action of an intent that hands on a new token in its "token" extra. */
    public static final String NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    /**
     * Hands a new token to g, once FirebaseInstanceId gives it, and any other intent's extras to e
     * as a message.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (NEW_TOKEN.equals(intent.getAction())) {
            String token = intent.getStringExtra("token");
            FirebaseInstanceId.getInstance(c_2.b()).token = token;
            g(token);
        } else {
            e(new t(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Gets a message from the push server. */
    public void e(t message) {
    }

    /** Gets a new token. */
    public void g(String token) {
    }
}
