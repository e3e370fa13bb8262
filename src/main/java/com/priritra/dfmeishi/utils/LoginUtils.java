package com.priritra.dfmeishi.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

public class LoginUtils {

    /**
     * Login state of the newer screens (SpUtils token).
     */
    public static boolean isLogin() {
        return SpUtils.isLogin();
    }

    /**
     * True when the WeChat app (com.tencent.mm) is installed.
     */
    public static boolean isWeixinInstall(Context context) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo info : packages) {
                if ("com.tencent.mm".equals(info.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
