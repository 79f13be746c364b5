// Stand-in for Firebase App Check (com.google.firebase:firebase-appcheck, not served): the provider factory type.
package com.google.firebase.appcheck;

import com.google.firebase.FirebaseApp;

public interface AppCheckProviderFactory {
    AppCheckProvider create(FirebaseApp app);
}
