package com.google.firebase.iid;

import java.util.HashMap;
import java.util.Map;

import d.d.d.c_2;

/**
 * Part of the stand-in for Firebase Cloud Messaging (a push server that can't be had here; the
 * names are one shrunken build's): an app's instance id, holding the token last handed to the app.
 */
public class FirebaseInstanceId {

    private static final Map<c_2, FirebaseInstanceId> INSTANCES = new HashMap<>();

    /** The token that FirebaseMessagingService was last handed, or null. */
    public String token;

    /** The instance id of the app. */
    public static synchronized FirebaseInstanceId getInstance(c_2 app) {
        FirebaseInstanceId id = INSTANCES.get(app);
        if (id == null) {
            id = new FirebaseInstanceId();
            INSTANCES.put(app, id);
        }
        return id;
    }

    /** The token. */
    public String h() {
        return token;
    }
}
