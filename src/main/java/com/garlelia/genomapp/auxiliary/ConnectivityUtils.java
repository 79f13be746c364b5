/*
 * Reports whether the mobile or Wi-Fi network is in the CONNECTED state, querying the system
 * ConnectivityManager on each call.
 */
package com.garlelia.genomapp.auxiliary;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityUtils {
    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Mobile is checked first, and Wi-Fi only when mobile is absent or not connected; no
            // other network type is consulted, so a device connected only through another type
            // gets false.
            NetworkInfo activeNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (activeNetworkInfo != null && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                result = true;
            } else {
                NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (wifiNetworkInfo != null) {
                    if (wifiNetworkInfo.getState() == NetworkInfo.State.CONNECTED)
                        result = true;
                }
            }
        }
        catch (Exception e) {
            // Any failure, such as a missing system service, is reported as no network instead of
            // being thrown to the caller.
            e.printStackTrace();
            return false;
        }
        return result;
    }
}
