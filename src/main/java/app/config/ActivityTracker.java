/*
 * Tracks the most recent activity through platform lifecycle callbacks. register() hooks the
 * shared instance into the Application. Create and resume events replace a weak reference, and a
 * destroy event clears it.
 */
package app.config;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Keeps the most recently created or resumed activity.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static final ActivityTracker instance = new ActivityTracker();

    /**
     * Null before any activity is created and after the tracked activity is destroyed. get() can
     * also return null once the activity has been garbage collected.
     */
    public WeakReference<Activity> activityRef;

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activityRef = new WeakReference<>(activity);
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
        // Clears only when the destroyed activity is the one held, so destroying an older activity
        // keeps the reference to a newer one.
        if (activityRef != null && activityRef.get() == activity) {
            activityRef = null;
        }
    }
}
