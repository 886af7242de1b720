/*
 * Application entry point that builds the SDK configuration from a string resource, hands it to
 * the SDK singleton and starts the ad SDK, logging whether ad initialisation succeeds. MultiDex is
 * installed in attachBaseContext, which runs before onCreate, so classes in secondary dex files
 * can be loaded by the time the SDKs start.
 */
package com.ss.unifysdk.unity;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.ss.unifysdk.adbase.IAdSdkInitListener;
import com.ss.unifysdk.adbase.ZjAdApi;
import com.ss.unifysdk.common.cp.config.ZjSdkConfig;
import com.ss.unifysdk.common.utils.LogUtil;
import com.ss.unifysdk.common.utils.ResourceUtil;
import com.ss.unifysdk.usdk.ZjSdkApi;

/**
 * 主Application
 */
public class ZjUnityApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ZjSdkConfig config = initSdkConfig(this);
        // The SDK is configured before the ad SDK is started.
        ZjSdkApi.getInstance().initApplication(this, config);
        ZjAdApi.getInstance().init(this, new IAdSdkInitListener() {
            @Override
            public void onSuccess() {
                LogUtil.i("--->ZjUnityApplication 初始化广告sdk成功");
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtil.e("--->ZjUnityApplication 初始化广告sdk失败，错误码code=" + code + ",msg=" + msg);
            }
        });
    }

    /**
     * 根据资源 zj_useLogin 构建 sdk 配置
     */
    private ZjSdkConfig initSdkConfig(Application application) {
        LogUtil.d("初始化sdk配置: ");
        String useLogin = ResourceUtil.findStringByName(this, "zj_useLogin");
        LogUtil.d("使用登录: " + useLogin);

        ZjSdkConfig.Builder builder = new ZjSdkConfig.Builder();
        // Only the exact string "false" disables the new login API; any other value, including
        // null, keeps the builder default.
        if (TextUtils.equals(useLogin, "false")) {

            builder.useLoginNewApi(false);

        }
        return builder.build();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }
}
