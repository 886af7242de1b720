/*
 * Builds the parameter map for statistics. It has a cached set of app and device fields in the
 * static commonParams, plus fields read on each call: device ID, IMEI, user ID and timestamp.
 * collectBaseInfo fills the cache on first use, copies it into a sorted map and adds the live
 * fields. Any exception is logged, and the map built so far is still returned.
 */
package app.baseinfo;

import app.config.DeviceInfo;
import app.config.SdkConfig;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bytedance.applog.AppLog;
import com.ss.unifysdk.common.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 统计所需的基本数据
 */
public class BaseInfoCollector {

    /**
     * Copied into every result as user_id; it stays an empty string until a caller assigns it.
     */
    public static String userId = "";

    /**
     * Null until fillCommonParams assigns it; after that it is reused and never rebuilt.
     */
    public static Map<String, Object> commonParams;

    public static void fillCommonParams(Context context) {
        if (commonParams == null) {
            // appId must parse as a decimal long, or NumberFormatException reaches the caller and
            // the map stays unset, so a later call fills it.
            long appId = Long.parseLong(SdkConfig.appId);
            commonParams = new HashMap<>();
            commonParams.put("app_id", appId);
            String packageName = context.getPackageName();
            commonParams.put("package", packageName == null ? "" : packageName);

            String channel = SdkConfig.getChannelIdForSdk(context);
            commonParams.put("channel", channel == null ? "" : channel);
            commonParams.put("os", "android");

            String osVersion = "";
            try {
                osVersion = Build.VERSION.SDK_INT + "";
            } catch (Exception ignored) {
            }
            commonParams.put("os_version", osVersion);

            // Same call as the channel above, so account_type normally equals channel.
            String accountType = SdkConfig.getChannelIdForSdk(context);
            commonParams.put("account_type", accountType == null ? "" : accountType);

            // Stays 0 if the package lookup fails, so app_version becomes "0".
            long code = 0;
            PackageManager pm = context.getPackageManager();
            try {
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                code = pi.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            commonParams.put("app_version", code + "");

            String deviceBrand = "";
            try {
                // Lower-cased, so a brand reported as "Google" is sent as "google".
                deviceBrand = Build.BRAND.toLowerCase();
            } catch (Exception ignored) {
            }
            commonParams.put("device_brand", deviceBrand);

            commonParams.put("sdk_version", "1450");
            commonParams.put("idfa", "");
            commonParams.put("idfv", "");
        }
    }

    public static TreeMap<String, Object> collectBaseInfo(Context context) {
        // A TreeMap keeps keys in alphabetical order, e.g. account_id before app_id, giving a
        // stable field order.
        TreeMap<String, Object> params = new TreeMap<>();
        try {
            fillCommonParams(context);
            // Entries are copied, so the puts below never change the cached commonParams.
            params.putAll(commonParams);
            String did = AppLog.getDid();
            params.put("device_id", did != null ? did : "");
            String imei = DeviceInfo.getImei(context);
            params.put("imei", imei != null ? imei : "");
            params.put("user_id", userId);
            params.put("account_id", "");
            // Seconds, not milliseconds: 1700000000999 ms becomes 1700000000 through integer
            // division.
            params.put("timestamp", System.currentTimeMillis() / 1000);
        } catch (Exception e) {
            LogUtil.e("getBaseInfo: " + e.getMessage());
            e.printStackTrace();
        }
        return params;
    }
}
