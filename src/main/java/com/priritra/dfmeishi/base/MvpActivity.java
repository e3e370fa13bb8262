package com.priritra.dfmeishi.base;

import java.io.File;

/**
 * BaseActivity for the Kotlin screens, with their title and device checks.
 */
public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity<P> {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su",
            "/vendor/bin/su", "/su/bin/su", "/system/app/Superuser.apk"
    };

    public void setTvTitle(String title) {
        titleText.setText(title);
    }

    /**
     * True when an su binary (a rooted device) is found.
     */
    public boolean isSuEnable() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
