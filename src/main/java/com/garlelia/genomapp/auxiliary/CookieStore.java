/*
 * Persists cookie strings per host in a private SharedPreferences file, which the two cookie
 * interceptors read and write. Both public methods hold one lock, which also guards the lazy
 * creation of the preferences handle.
 */
package com.garlelia.genomapp.auxiliary;

import android.content.Context;
import android.content.SharedPreferences;

import app.analytics.CrashLogger;

import java.util.HashSet;
import java.util.Set;

public class CookieStore {

    private static SharedPreferences prefs;
    private static final Object lock = new Object();

    public static Set<String> getCookies(String host) {
        synchronized (lock) {
            // A host that was never saved returns a new empty set.
            Set<String> cookies = getPrefs().getStringSet(host, new HashSet<>());

            CrashLogger.logGenome("READING COOKIES: " + cookies.size());

            return cookies;
        }
    }

    private static SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = GenomappApp.getInstance().getSharedPreferences(
                    "cookies_manager", Context.MODE_PRIVATE);
        }

        return prefs;
    }

    public static void saveCookies(String host, Set<String> cookies) {
        synchronized (lock) {
            // apply writes to disk asynchronously, but the in-memory preferences already hold the
            // set when this returns.
            getPrefs().edit().putStringSet(host, cookies).apply();

            CrashLogger.logGenome("STORING COOKIE: Host=" + host + " Cookies=" + cookies.size());
        }
    }
}
