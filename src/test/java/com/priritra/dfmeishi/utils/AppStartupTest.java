/*
 * Checks under Robolectric that the push SDK is stopped while the "first_app" flag is unsaved, and
 * that calling onCreate again after saving it through SpUtils starts the SDK.
 */
package com.priritra.dfmeishi.utils;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Application start-up: the SDKs (push, analytics, crash reports) start only once consent is stored. */
@RunWith(RobolectricTestRunner.class)
public class AppStartupTest {

    @Test
    public void sdksStartOnlyAfterConsent() {
        EastEatApplication app = (EastEatApplication) RuntimeEnvironment.getApplication();
        assertTrue(JPushInterface.isPushStopped(app));
        SpUtils.getInstance().put("first_app", true);
        app.onCreate();
        assertFalse(JPushInterface.isPushStopped(app));
    }
}
