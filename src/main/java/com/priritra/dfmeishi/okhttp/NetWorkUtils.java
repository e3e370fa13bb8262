package com.priritra.dfmeishi.okhttp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {
    /**
     * 判断网络是否可用
     */
    public static boolean isNetWorkAvailable(Context context) {
        ConnectivityManager manager= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // True only when an active network exists and is connected.
        return info != null && info.isConnected();
    }
}
