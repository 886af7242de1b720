/*
 * Xiaomi ad configuration that adds a test-host flag, false by default, and the app label, read
 * once at construction.
 */
package com.ss.unifysdk.xiaomiad;

import android.app.Application;

import com.ss.unifysdk.adbase.IAdConfig;

public class MiConfig extends IAdConfig {
    public boolean useTestHost;
    public String appName;

    public MiConfig(Application application) {
        super(application);
        appName = application.getApplicationInfo().loadLabel(application.getPackageManager()).toString();
    }
}
