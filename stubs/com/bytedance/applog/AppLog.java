// Stand-in for the AppLog SDK (analytics service): init makes a device id and install id, sets them and reports them to
// the observers from the main looper; events, headers, user id and resume/pause are only recorded here.
package com.bytedance.applog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppLog {
    public static volatile InitConfig config;
    /** Recorded events: "name" or "name:params". */
    public static final List<String> events = new CopyOnWriteArrayList<String>();
    public static final Map<String, String> headers = Collections.synchronizedMap(new HashMap<String, String>());
    public static volatile String userUniqueId;
    public static volatile int resumeCount;
    public static volatile int pauseCount;
    public static volatile Context lastResumed;

    private static volatile String did;
    private static volatile String iid;
    private static final List<IDataObserver> observers = new CopyOnWriteArrayList<IDataObserver>();

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        Random random = new Random();
        // the ids arrive a moment after init, from the main looper, as a real service reports them
        final String newDid = did != null ? did : String.valueOf(1000000000000L + (random.nextLong() & Long.MAX_VALUE) % 9000000000000L);
        final String newIid = iid != null ? iid : String.valueOf(1000000000000L + (random.nextLong() & Long.MAX_VALUE) % 9000000000000L);
        if (initConfig.logger != null) {
            initConfig.logger.log("init appId=" + initConfig.appId + " did=" + newDid + " iid=" + newIid, null);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                did = newDid;
                iid = newIid;
                for (IDataObserver observer : observers) {
                    observer.onIdLoaded(did, iid, "");
                }
            }
        });
    }

    public static String getDid() {
        return did;
    }

    public static String getIid() {
        return iid;
    }

    public static void addDataObserver(IDataObserver observer) {
        observers.add(observer);
    }

    public static void removeDataObserver(IDataObserver observer) {
        observers.remove(observer);
    }

    /** No experiments run here, so every key gives its default. */
    public static JSONObject getAbConfig(String key, JSONObject defaultValue) {
        return defaultValue;
    }

    /** "" before init or without A/B; else the bucket ("ab_0".."ab_99") this device falls in. */
    public static String getAbSdkVersion() {
        InitConfig c = config;
        if (did == null || c == null || !c.abEnable) {
            return "";
        }
        return "ab_" + (did.hashCode() & 0x7fffffff) % 100;
    }

    public static void onEventV3(String name) {
        events.add(name);
    }

    public static void onEventV3(String name, JSONObject params) {
        events.add(name + ":" + params);
    }

    public static void setHeaderInfo(String key, String value) {
        headers.put(key, value);
    }

    public static void setUserUniqueID(String id) {
        userUniqueId = id;
    }

    public static void onResume(Context context) {
        lastResumed = context;
        resumeCount++;
    }

    public static void onPause(Context context) {
        pauseCount++;
    }
}
