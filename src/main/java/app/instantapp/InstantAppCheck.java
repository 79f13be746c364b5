/*
 * Reports whether the app runs as an instant app and memoizes the answer per application context
 * under the class lock. From Android O it asks the PackageManager; on older versions it returns
 * true exactly when the caller's class loader can load the instant-apps runtime class.
 */
package app.instantapp;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

public class InstantAppCheck {
    private static Context cachedContext = null;
    private static Boolean cachedResult = null;

    public static synchronized boolean isInstantApp2(Context context) {
        Context applicationContext = context.getApplicationContext();

        // check cache
        if (cachedContext != null && cachedResult != null && cachedContext == applicationContext) {
            return cachedResult;
        }

        // Cleared first so that if the check throws, the null result forces a recompute on the
        // next call.
        cachedResult = null;

        // implementation of isInstantApp
        if (PlatformVersion.isAtLeastO()) {
            cachedResult = applicationContext.getPackageManager().isInstantApp();
        }
        else {
            try {
                ClassLoader classLoader = context.getClassLoader();

                classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");

                cachedResult = true;
            } catch (ClassNotFoundException e) {
                cachedResult = false;
            }
        }
        cachedContext = applicationContext;

        return cachedResult;
    }
}
