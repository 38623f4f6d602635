/*
 * Stores the application context for the SDK's static helpers and registers ActivityHolder for
 * lifecycle callbacks; init must run before getContext, which returns null until then.
 */
package com.brivivia.framework;

import android.app.Application;
import android.content.Context;

import com.brivivia.framework.helper.ActivityHolder;

/**
 * Holds the application context that the host app hands in at start-up, and starts tracking
 * the activity in front.
 */
public class FwManager {
    private static Context context;

    public static void init(Context context) {
        FwManager.context = context.getApplicationContext();
        ((Application) FwManager.context).registerActivityLifecycleCallbacks(ActivityHolder.getInstance());
    }

    public static Context getContext() {
        return context;
    }
}
