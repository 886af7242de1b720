/*
 * Passes the device and install ids to GameProtect once they are ready, and logs an error instead
 * when the device id is empty.
 */
package app.gameprotect;

import app.applog.AppInitializer;

import android.text.TextUtils;

import com.bytedance.gameprotect.GameProtect;
import com.ss.unifysdk.common.utils.LogUtil;

public final class GameProtectUserInfoSetter implements AppInitializer.IdCallback {
    @Override
    public void onIdsReady(String did, String iid) {
        if (!TextUtils.isEmpty(did)) {
            LogUtil.e("安全sdk初始化成功： 设置用户信息成功");
            // The install id is passed on unchecked and may be empty.
            GameProtect.setDeviceInfo(did, iid);
        } else {
            LogUtil.e("安全sdk初始化失败：did为空");
        }
    }
}
