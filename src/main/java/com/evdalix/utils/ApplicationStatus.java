/*
 * Keeps a static list of the currently resumed activities, fed by lifecycle callbacks registered
 * on the application. Resume adds an activity if absent, pause and destroy remove it, and readers
 * only ever receive a copy.
 */
package com.evdalix.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 前台Activity状态: tracks the activities between onResume and onPause through the
 * application's lifecycle callbacks. Callbacks and queries run on the main thread.
 */
public class ApplicationStatus {

    /**
     * Not synchronized; relies on callbacks and queries all running on the main thread.
     */
    private static final List<Activity> sForegroundActivities = new ArrayList<>();

    /**
     * Starts tracking the application's activities; called once when the application starts.
     */
    public static void initialize(Application application) {
        // Clearing first drops activities left from an earlier initialize.
        sForegroundActivities.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The check keeps an activity from being listed twice if resume arrives again
                // without a pause.
                if (!sForegroundActivities.contains(activity)) {
                    sForegroundActivities.add(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                sForegroundActivities.remove(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Also removing here covers an activity destroyed while still listed; removing an
                // absent item does nothing.
                sForegroundActivities.remove(activity);
            }
        });
    }

    /**
     * 前台的Activity (a copy).
     */
    public static List<Activity> getForgroundActivities() {
        // A snapshot, so callers may iterate while later callbacks change the list.
        return new ArrayList<>(sForegroundActivities);
    }
}
