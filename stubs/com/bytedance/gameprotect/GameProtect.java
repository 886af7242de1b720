// Stand-in for the GameProtect SDK (security service): records its config, user and device.
package com.bytedance.gameprotect;

public class GameProtect {
    public static volatile UserConfig config;
    public static volatile boolean initialized;
    public static volatile int userType;
    public static volatile String userId;
    public static volatile String deviceId;
    public static volatile String installId;

    public static void init(UserConfig userConfig) {
        config = userConfig;
        initialized = true;
    }

    public static void setUserInfo(int type, String id) {
        userType = type;
        userId = id;
    }

    public static void setDeviceInfo(String did, String iid) {
        deviceId = did;
        installId = iid;
    }
}
