// Stand-in for the AppLog SDK (analytics service): id and config notifications.
package com.bytedance.applog;

import org.json.JSONObject;

public interface IDataObserver {
    void onIdLoaded(String deviceId, String installId, String ssid);

    void onRemoteIdGet(boolean hasUpdate, String did, String iid, String ssid, String uniqueId, String detailVids, String sids);

    void onRemoteConfigGet(boolean hasUpdate, JSONObject config);

    void onAbVidsChange(String vids, String extraVids);

    void onRemoteAbConfigGet(boolean hasUpdate, JSONObject abConfig);
}
