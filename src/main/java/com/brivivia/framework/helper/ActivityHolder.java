/*
 * Keeps a weak reference to the most recently resumed activity, replacing it on each resume and
 * clearing it when that same activity is destroyed; the other callbacks do nothing.
 */
package com.brivivia.framework.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Tracks the activity now in front through the application's lifecycle callbacks; FwManager's
 * init registers it.
 */
public class ActivityHolder implements Application.ActivityLifecycleCallbacks {
    private static final ActivityHolder INSTANCE = new ActivityHolder();

    /**
     * Weak so the holder never keeps a finished activity from being collected; get may return null
     * before any resume or after collection.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static ActivityHolder getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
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

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compared by identity because the next activity resumes before the old one is destroyed:
        // after A opens B, B is current when A's destroy arrives, so B stays.
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }
}
