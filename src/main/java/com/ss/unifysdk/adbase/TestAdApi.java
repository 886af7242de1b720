package com.ss.unifysdk.adbase;

import app.config.SdkConfig;

import com.ss.unifysdk.adbase.bean.ZjAdParams;
import com.ss.unifysdk.common.utils.LogUtil;

/**
 * Notices for test-ad mode; the channel implementation swaps in the test slot ids itself.
 */
public class TestAdApi {
    private static final TestAdApi INSTANCE = new TestAdApi();

    public static TestAdApi getInstance() {
        return INSTANCE;
    }

    public void showTips() {
        if (SdkConfig.isTestAdEnabled()) {
            LogUtil.d("测试广告已开启，请勿用于正式发布");
        }
    }

    public void inject(ZjAdParams params) {
        if (SdkConfig.isTestAdEnabled()) {
            LogUtil.d("测试广告已开启，广告位 " + params.codeId + " 将使用测试广告位");
        }
    }
}
