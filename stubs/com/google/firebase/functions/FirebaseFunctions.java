// Stand-in for Firebase Cloud Functions (com.google.firebase:firebase-functions, not served): the members the app calls.
// A callable is an HTTPS POST of {"data": ...} to https://us-central1-<project>.cloudfunctions.net/<name>, answered with
// {"result": ...}; app.network.Hosts points that host at the stand-in server when its setting is given.
package com.google.firebase.functions;

import com.google.firebase.FirebaseApp;

import app.network.Hosts;

public class FirebaseFunctions {
    private static FirebaseFunctions instance;
    private final String origin;

    private FirebaseFunctions(String origin) {
        this.origin = origin;
    }

    public static synchronized FirebaseFunctions getInstance() {
        if (instance == null) {
            String project = "project";
            try {
                String id = FirebaseApp.getInstance().getOptions().getProjectId();
                if (id != null) project = id;
            } catch (IllegalStateException noDefaultApp) {
                // no default app on this machine: the project part of the host stays generic
            }
            instance = new FirebaseFunctions("https://us-central1-" + project + ".cloudfunctions.net");
        }
        return instance;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(Hosts.url(origin + "/" + name));
    }
}
