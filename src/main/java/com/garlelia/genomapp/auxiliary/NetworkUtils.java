/*
 * Returns true when the mobile network reports CONNECTED, and checks Wi-Fi only if it does not. No
 * other network type is checked. Any exception on the way yields false.
 */
package com.garlelia.genomapp.auxiliary;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Checks whether the mobile or Wi-Fi network is connected.
 */
@SuppressWarnings("all")
public class NetworkUtils {
    public static boolean isNetworkAvailable(final Context _c) {
        boolean result = false;
        try {
            final ConnectivityManager cm = (ConnectivityManager) _c.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // getNetworkInfo may return null when the device lacks that network type, hence the
            // null check before getState.
            if (mobileNetwork != null && mobileNetwork.getState() == NetworkInfo.State.CONNECTED) {
                result = true;
            } else {
                final NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (wifiNetwork != null && wifiNetwork.getState() == NetworkInfo.State.CONNECTED) {
                    result = true;
                }
            }
        } catch (Exception _e) {
            // The failure is only printed, and result stays false.
            _e.printStackTrace();
        }
        return result;
    }
}
