// Stand-in for Firebase App Check (com.google.firebase:firebase-appcheck, not served): the members the app calls.
// Keeps the installed provider factory; nothing on this machine asks it for tokens.
package com.google.firebase.appcheck;

public class FirebaseAppCheck {
    private static final FirebaseAppCheck INSTANCE = new FirebaseAppCheck();
    private AppCheckProviderFactory factory;

    public static FirebaseAppCheck getInstance() {
        return INSTANCE;
    }

    public void installAppCheckProviderFactory(AppCheckProviderFactory factory) {
        this.factory = factory;
    }
}
