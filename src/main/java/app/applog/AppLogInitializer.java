/*
 * Sets up the AppLog SDK from the static SdkConfig ID and channel, and lets callers wait until
 * AppLog reports both a device ID and an install ID. waitForIds first reads AppLog's current IDs.
 * If either is empty, it registers a data observer that re-reads them on each ID event. The
 * observer fires the callback and removes itself once both are non-empty.
 */
package app.applog;

import android.app.Application;
import android.text.TextUtils;

import app.config.SdkConfig;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.ss.unifysdk.common.utils.LogUtil;

import org.json.JSONObject;

/**
 * AppLog（深度转化）初始化
 */
public class AppLogInitializer implements AppInitializer {
    /**
     * Shared instance; it keeps no fields of its own, so all state lives in AppLog.
     */
    public static AppLogInitializer instance = new AppLogInitializer();

    /**
     * 初始化配置
     *
     * @param application 上下文
     */
    public void init(Application application) {
        String applogId = SdkConfig.applogId;
        String applogChannel = SdkConfig.applogChannel;
        LogUtil.d("深度转化初始化参数： " + applogId + "," + applogChannel);

        InitConfig config = new InitConfig(applogId, applogChannel);

        config.setEnablePlay(true);
        config.setAbEnable(true);
        // This logger ignores every message and throwable, so nothing AppLog sends through this
        // hook is printed.
        config.setLogger(new ILogger() {
            @Override
            public void log(String msg, Throwable throwable) {
            }
        });
        config.setAutoStart(true);
        AppLog.init(application, config);
    }

    /**
     * 设备 ID 与安装 ID 都可用时回调；尚未可用时注册监听，回调后移除。
     */
    public void waitForIds(IdCallback callback) {
        // Fast path: when both IDs are already non-empty, the callback runs on the caller's thread
        // and no observer is added.
        if (!TextUtils.isEmpty(AppLog.getDid()) && !TextUtils.isEmpty(AppLog.getIid())) {
            callback.onIdsReady(AppLog.getDid(), AppLog.getIid());
            return;
        }
        // Final so the anonymous class can see it; tryNotify removes the observer through this.
        final IDataObserver observer = new IDataObserver() {
            @Override
            public void onIdLoaded(String deviceId, String installId, String ssid) {
                // The ID arguments are ignored and AppLog's getters are re-read, so notification
                // needs both IDs non-empty at this moment.
                tryNotify();
            }

            @Override
            public void onRemoteIdGet(boolean hasUpdate, String did, String iid, String ssid, String uniqueId, String detailVids, String sids) {
                tryNotify();
            }

            @Override
            public void onRemoteConfigGet(boolean hasUpdate, JSONObject config) {
            }

            @Override
            public void onAbVidsChange(String vids, String extraVids) {
            }

            @Override
            public void onRemoteAbConfigGet(boolean hasUpdate, JSONObject abConfig) {
            }

            public final void tryNotify() {
                // If either ID is still empty, the observer stays registered and waits for the
                // next ID event.
                if (!TextUtils.isEmpty(AppLog.getDid()) && !TextUtils.isEmpty(AppLog.getIid())) {
                    callback.onIdsReady(AppLog.getDid(), AppLog.getIid());
                    AppLog.removeDataObserver(this);
                }
            }
        };
        // Registered after the fast-path check, so IDs that appear in between are only noticed at
        // the next observer event.
        AppLog.addDataObserver(observer);
    }
}
