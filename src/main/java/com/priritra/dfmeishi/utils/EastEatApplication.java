/*
 * Sets up process-wide state when the application starts: the default event bus, the static
 * instance and context, activity tracking, image loading, a per-process WebView data folder and a
 * database. Depending on a stored flag, it also sets up crash reporting, push and analytics. The
 * static getters hand out the instance and context that onCreate stores. getProxy lazily builds
 * one video cache proxy per application object. In the main process, it also queues a one-off
 * WebView warm-up for when the main thread first goes idle.
 */
package com.priritra.dfmeishi.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.danikula.videocache.HttpProxyCacheServer;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import com.priritra.dfmeishi.utils.SpUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.EventBusTestsIndex;

import io.noties.markwon.Markwon;
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin;
import io.noties.markwon.ext.tables.TablePlugin;

public class EastEatApplication extends Application {
    public static EastEatApplication instance;
    public static Context appContext;
    public HttpProxyCacheServer proxy;
    public String tag = "EastEatApplication";

    /**
     * Returns the context stored by onCreate, and falls back to getInstance only when onCreate has
     * not stored one.
     */
    public static Context getAppContext() {
        if (appContext == null) {
            appContext = EastEatApplication.getInstance().getApplicationContext();
        }
        return appContext;
    }

    public EastEatApplication() {
    }

    public static EastEatApplication getInstance() {
        if (instance == null) {
            instance = new EastEatApplication();
        }
        return instance;
    }

    /**
     * The context must belong to this app, since its application context is cast to
     * EastEatApplication; later calls return the same proxy stored on that object.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        EastEatApplication eastEatApplication = (EastEatApplication) context.getApplicationContext();
        HttpProxyCacheServer proxy = eastEatApplication.proxy;
        if (proxy == null) {
            proxy = eastEatApplication.createProxy();
            eastEatApplication.proxy = proxy;
        }
        return proxy;
    }

    /**
     * Uses Application.getProcessName on API 28 and above, reflects into ActivityThread when that
     * is unavailable or empty, and returns null when both fail.
     */
    public final String getCurrentProcessName() {
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = getProcessName();
            if (processName != null && !processName.isEmpty()) {
                return processName;
            }
        }
        // 反射兜底
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object at = activityThread.getMethod("currentActivityThread").invoke(null);
            return (String) activityThread.getMethod("currentProcessName").invoke(at);
        } catch (Throwable ignored) {
        }

        return null;
    }

    public final HttpProxyCacheServer createProxy() {
        HttpProxyCacheServer.Builder builder = new HttpProxyCacheServer.Builder(this);
        // Caps the on-disk video cache at 1024 * 1024 * 1024 bytes, which is 1 GiB.
        builder.maxCacheSize(1024 * 1024 * 1024);
        return builder.build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The app's subscriber index serves the default bus, installed before anything uses the bus.
        // Under Robolectric, the host here, the application is created again in the same process,
        // where the bus is already installed.
        try {
            EventBus.builder().addIndex(new EventBusTestsIndex()).installDefaultEventBus();
        } catch (EventBusException alreadyInstalled) {
        }
        // Stored here so that getInstance and getAppContext return the running application object.
        instance = this;
        appContext = getApplicationContext();
        // Registered before any activity is created, so ActivityStack receives the lifecycle of
        // every activity.
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
        // Universal Image Loader, which several screens show pictures with, is set up once here.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        final String pkg = getPackageName();
        final String procName = getCurrentProcessName();
        // A null name counts as the main process, so if both lookups fail the app keeps the shared
        // WebView folder and runs the warm-up.
        final boolean isMainProcess = (procName == null || procName.equals(pkg));

        // 让非主进程使用独立目录
        if (!isMainProcess && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                WebView.setDataDirectorySuffix(procName);
            } catch (Throwable ignored) {
            }
        }

        Markwon.Builder builder = Markwon.builder(this);
        builder.usePlugin(TablePlugin.create(this));
        builder.usePlugin(StrikethroughPlugin.create());
        builder.build();
        // The drafts' database, whose helpers only open it (and do nothing more) when it isn't yet.
        DbManager.createDb(this);
        //第一次打开应用时
        boolean isNewVersion = SpUtils.getInstance()
                .get("first_app",
                        false);
        // The flag defaults to false, so the SDKs below start only once "first_app" has been
        // stored as true.
        if (isNewVersion) {
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            //极光推送
            JPushInterface.setDebugMode(false);
            JPushInterface.init(this);
            JCollectionAuth.setAuth(this, true);
            // 友盟统计
            UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "Umeng");

            String registrationID = JPushInterface.getRegistrationID(this);
            Log.d("registrationID:-----",
                    "" + registrationID);
            // The badge call is skipped whenever push has not yet produced a registration ID.
            if (!TextUtils.isEmpty(registrationID)) {
                JPushInterface.setBadgeNumber(appContext, -1);
            }

            UMConfigure.setLogEnabled(true);

            // Completes the setup begun by preInit with the same key and channel, for a phone
            // device and with no push secret.
            UMConfigure.init(this,
                    "YOUR_UMENG_APP_KEY",
                    "Umeng",
                    UMConfigure.DEVICE_TYPE_PHONE,
                    null);
        } else {
            // When the flag is off, JPush is told that collection is not authorised and is never
            // initialised in this run.
            JCollectionAuth.setAuth(this, false);
        }

        if (isMainProcess) {
            // 主进程里，空闲时初始化一次 WebView（触发首屏预热）
            Looper.myQueue()
                    .addIdleHandler(new MessageQueue.IdleHandler() {
                        @Override
                        public boolean queueIdle() {
                            try {
                                // Creating a WebView here loads the WebView engine before the
                                // first screen needs it; any error is swallowed so start-up
                                // continues.
                                WebView wv = new WebView(getApplicationContext());
                                wv.loadDataWithBaseURL(null,
                                        "",
                                        "text/plain",
                                        "UTF-8",
                                        null);
                                wv.clearHistory();
                            } catch (Throwable ignored) {
                            }
                            // Returning false unregisters the handler, so the warm-up happens at
                            // most once per start.
                            return false;
                        }
                    });
        }
    }
}
