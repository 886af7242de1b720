/*
 * Loads the SDK's settings at startup and keeps them in static fields that the rest of the program
 * reads. loadSdkConfig picks a channel from a string resource, opens the matching JSON asset, and
 * decodes it with parseJsonSafe if it is not plain JSON. It then unpacks the embedded "oneSdkId"
 * string into appId and secret through parseConfig, and reads the applog values. isTestAdEnabled
 * and getChannelId each resolve a string resource once and cache the result in a static field.
 */
package app.config;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.ss.unifysdk.common.application.GlobalApplicationHolder;
import com.ss.unifysdk.common.utils.LogUtil;
import com.ss.unifysdk.common.utils.ResourceUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkConfig {
    public static String oneSdkId;

    public static String channelId;
    public static String extraKey;

    public static String appId;
    public static String secret;

    public static String applogId="YOUR_APPLOG_APP_ID";
    public static String applogChannel="normal";

    public static Boolean testAdEnabled;

    public static boolean ready = false;

    /**
     * Base address of the SDK server; runs and tests point it at their own server.
     */
    public static String serverUrl = "https://sdkserver.example";


    /**
     * Looks the name up as a string resource of the app's own package; any failure yields the
     * empty string.
     */
    public static String getStringResource(Context context, String resourcesName) {
        String messages = "";
        try {
            Resources resources = context.getResources();
            int resId = context.getResources().getIdentifier(resourcesName, "string",
                    context.getPackageName());
            // An id of 0 is only logged here; getString(0) then throws, so the catch returns "".
            if (resId == 0) {
                LogUtil.d("ResourceUtil",
                        "资源文件读取不到！resourcesName:" + resourcesName);
            }
            messages = resources.getString(resId);
        } catch (Exception e) {
            LogUtil.d("ResourceUtil",
                    "资源文件读取不到！resourcesName:" + resourcesName);
        }
        return messages;
    }

    /**
     * Returns true only when the asset was read and appId and secret were parsed; every failure,
     * including the RuntimeException from parseConfig, ends in false.
     */
    public static boolean loadSdkConfig(Context context) {
        String config;
        InputStream assetFile = null;
        try {
            String channel = getChannelIdForSdk(context);
            // The asset name follows the channel: channel "oppoSingle" opens
            // "oppo-bd-sdk-services.json".
            assetFile = context.getAssets().open(channel + "-bd-sdk-services.json");
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = assetFile.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            config = output.toString("UTF-8");
            JSONObject json = parseJsonSafe(config);
            // When the asset has no "oneSdkId" key, the built-in string is decoded instead.
            oneSdkId = json.optString("oneSdkId","2768Td6ZtwSKr7kDmaa6V5mh9hbJsqkOlaDRWJm/7kOSrO8Ilv78TIr0+EPF+e4+0/CyUcWj+1jYte9fmvimEsHsrVHBofAGzPbtUZv0sAXF9e9Sy6C4QNbl/VSe77EVgqb/XuCyrxqc7cJ23tHiIpTjm1jRkqFAh5ik7AQ=");
            // Runs before applogId and applogChannel are read, so a failure here leaves both at
            // their earlier values.
            parseConfig(oneSdkId);
            applogId = json.optString("applogId", applogId);
            applogChannel = json.optString("applogChannel", applogChannel);
            return true;
        } catch (Exception e) {
            // With test ads on, a load failure returns false without logging.
            if (isTestAdEnabled()) {
                return false;
            }
            LogUtil.e("聚合sdk参数初始化失败=======================》");
            e.printStackTrace();
            LogUtil.e("聚合sdk参数初始化失败《=======================");
            return false;
        } finally {
            if (assetFile != null) {
                try {
                    assetFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The first non-empty result is cached; an empty or null lookup is retried on the next call.
     */
    public static String getChannelId(Context context) {
        if (!TextUtils.isEmpty(channelId)) {
            return channelId;
        }
        channelId = ResourceUtil.findStringByName(context, "channelId");
        return channelId;
    }
    /**
     * Plain JSON is parsed as is; otherwise the decoded text is parsed, and a JSONException from
     * that second parse reaches the caller.
     */
    public static JSONObject parseJsonSafe(String jsonStr) throws JSONException {
        JSONObject json;
        try {
            json = new JSONObject(jsonStr);
        } catch (Exception e) {
            // Content that is not plain JSON is decoded first
            final String content = ConfigDecoder.decode(jsonStr);
            LogUtil.d("解析sdk参数成功： " + content);
            json = new JSONObject(content);
        }

        return json;
    }

    /**
     * Reads the switch resource once; only the exact text "true" enables test ads, and any error
     * caches false.
     */
    public static boolean isTestAdEnabled() {
        if (testAdEnabled == null) {
            synchronized (SdkConfig.class) {
                try {
                    testAdEnabled = TextUtils.equals(
                            "true",
                            getStringResource(GlobalApplicationHolder.getContext(), "ss_unify_notificaction_drawable_switch")
                    );

                    if (testAdEnabled) {
                        LogUtil.d("使用测试广告位参数");
                    }
                } catch (Exception e) {
                    testAdEnabled = false;
                }
            }
        }
        return testAdEnabled;
    }

    public static String getChannelIdForSdk(Context context) {
        String id = getChannelId(context);
        if ("oppoSingle".equals(id)) {
            return "oppo";
        }
        return id;
    }

    /**
     * "app_id" may be any JSON type and is turned into text, while "secret" must be present; a
     * missing key or bad JSON becomes a RuntimeException.
     */
    public static void parseConfig(String source) {
        source = ConfigDecoder.decode(source);
        try {
            JSONObject jsonObject = new JSONObject(source);
            appId = String.valueOf(jsonObject.get("app_id"));
            secret = jsonObject.getString("secret");

        } catch (JSONException e) {
            e.printStackTrace();
            throw new RuntimeException("解析配置文件失败", e);
        }
        // Restores the built-in applog id if an earlier load left it empty.
        if (TextUtils.isEmpty(applogId)) {
            applogId = "YOUR_APPLOG_APP_ID";
        }
    }

}
