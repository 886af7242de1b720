/*
 * Forwards the IAppLog calls to the static AppLog library methods through one eagerly created
 * instance, so every caller shares the library's global state. Event parameters and A/B defaults
 * arrive as JSON text and are parsed into JSONObject here before reaching the library.
 */
package com.ss.unifysdk.unity;

import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.ss.unifysdk.common.utils.LogUtil;

import org.json.JSONObject;

/**
 * AppLog 实现类
 */
public class AppLogImpl implements IAppLog {

    private static AppLogImpl appLog = new AppLogImpl();

    public static IAppLog getInstance() {
        return appLog;
    }

    @Override
    public String getDid() {
        return AppLog.getDid();
    }

    @Override
    public String getIid() {
        return AppLog.getIid();
    }

    @Override
    public void setHeader(String key, String value) {
        AppLog.setHeaderInfo(key, value);
    }

    @Override
    public void setUserUniqueID(String userUniqueId) {
        AppLog.setUserUniqueID(userUniqueId);
    }

    @Override
    public void onEventV3(String eventName, String eventParamsJson) {

        // Null or empty parameter text sends the event with no parameters. Text that fails to
        // parse is logged and the event is dropped, not sent without parameters.
        if (TextUtils.isEmpty(eventParamsJson)) {
            AppLog.onEventV3(eventName);
            return;
        }


        JSONObject params;
        try {
            params = new JSONObject(eventParamsJson);
        } catch (Exception ex) {
            LogUtil.e("applog上报事件失败：" + ex.getMessage());
            return;
        }

        AppLog.onEventV3(eventName, params);
    }

    @Override
    public String getAbConfig(String key, String defaultValue) throws Exception {
        try {
            LogUtil.d("getAbConfig： " + key + "，defaultValue=" + defaultValue);
            // defaultValue must be JSON object text; otherwise the JSONObject constructor throws,
            // and the failure is logged and rethrown. A null result from the library returns the
            // original defaultValue string unchanged.
            JSONObject abConfig = AppLog.getAbConfig(key, new JSONObject(defaultValue));
            if (abConfig == null) {
                LogUtil.d("getAbConfig： error,abConfig == null,return defaultValue");
                return defaultValue;
            }
            LogUtil.d("getAbConfig： " + key + "，abConfig=" + abConfig.toString());
            return abConfig.toString();
        } catch (Exception e) {
            LogUtil.d("getAbConfig fail:" + e.getMessage());
            throw e;
        }
    }

    /**
     * 随机分桶获取ab配置版本号
     *
     * @return
     */
    @Override
    public String getAbSdkVersion() {
        LogUtil.d("getAbSdkVersion： ");
        return AppLog.getAbSdkVersion();
    }
}
