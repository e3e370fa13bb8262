/*
 * Checks connectivity through ConnectivityManager's active network.
 */
package com.priritra.dfmeishi.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * True when the active network is connected.
     */
    public static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        // The application context avoids holding the caller's activity.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, for example in airplane mode, info is null and this gives false.
        // A connected network does not mean the server can be reached.
        return info != null && info.isConnected();
    }
}
