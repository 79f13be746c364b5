// Stand-in for Firebase App Check (com.google.firebase:firebase-appcheck, not served): the provider type a factory makes.
package com.google.firebase.appcheck;

public interface AppCheckProvider {
}
