// Stand-in for the Xiaomi ad SDK (ad service): init always succeeds and records what it was given.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static boolean initialized;
    public static String lastAppId;
    public static String lastAppName;
    public static MIMOAdSdkConfig lastConfig;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        initialized = true;
        lastAppId = appId;
        lastAppName = appName;
        lastConfig = config;
        listener.onSuccess();
    }
}
