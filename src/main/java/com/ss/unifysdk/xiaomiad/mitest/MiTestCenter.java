/*
 * Eagerly created singleton that reports whether test ads are on, via SdkConfig, and whether
 * verbose logging is on.
 */
package com.ss.unifysdk.xiaomiad.mitest;

import android.util.Log;

import app.config.SdkConfig;

import com.ss.unifysdk.common.utils.LogUtil;

public class MiTestCenter {
    private static final MiTestCenter INSTANCE = new MiTestCenter();

    public static MiTestCenter inst() {
        return INSTANCE;
    }

    public boolean isEnable() {
        return SdkConfig.isTestAdEnabled();
    }

    public boolean isLogEnable() {
        // True only if the ZjUnifySdk tag is loggable at VERBOSE, which Android controls through
        // the log.tag system property.
        return Log.isLoggable(LogUtil.TAG, Log.VERBOSE);
    }
}
