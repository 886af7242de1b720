/*
 * Static holder for the Application. getContext returns its application context, or null until
 * init has been called; calling init again replaces the held instance.
 */
package com.ss.unifysdk.common.application;

import android.app.Application;
import android.content.Context;

/**
 * Holds the Application handed to ZjSdkApi.initApplication.
 */
public class GlobalApplicationHolder {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application == null ? null : application.getApplicationContext();
    }
}
