/*
 * Contract for device ids, header fields, user id, event reporting and A/B config, with event
 * parameters and config values passed as JSON text.
 */
package com.ss.unifysdk.unity;

public interface IAppLog {
    String getDid();

    String getIid();

    void setHeader(String key, String value);

    void setUserUniqueID(String userUniqueId);

    void onEventV3(String eventName, String eventParamsJson);

    /**
     * 随机分桶获取ab配置
     *
     * @param key
     * @param defaultValue
     * @return
     */
    String getAbConfig(String key, String defaultValue) throws Exception;

    /**
     * 随机分桶获取ab配置版本号
     *
     * @return
     */
    String getAbSdkVersion();
}
