/*
 * Keeps a list of live activities: onActivityCreated adds each one and onActivityDestroyed removes
 * it. contains and finish search that list by exact class. Every method that touches the list is
 * synchronized on the single instance. Activities created before the callbacks are registered
 * never enter the list.
 */
package com.priritra.dfmeishi.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that are alive, kept through the application's lifecycle callbacks
 * (EastEatApplication registers the instance in onCreate).
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /**
     * True while an activity of exactly this class is alive.
     */
    public synchronized boolean contains(Class<? extends Activity> cls) {
        for (Activity activity : activities) {
            // The comparison is exact, so a subclass of cls does not match.
            if (activity.getClass() == cls) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finishes every live activity of exactly this class.
     */
    public synchronized void finish(Class<?> cls) {
        // A copy is walked, so a change to the list during the loop cannot break the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            // Activities already finishing are skipped, so finish is not called on them twice.
            if (activity.getClass() == cls && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        // Only the first equal entry is removed.
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
