package com.ss.unifysdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.baseinfo.BaseInfoCollector;
import app.config.SdkConfig;
import app.config.SpHelper;
import app.unify.impl.ZjSdkApiImpl;
import app.util.HttpUtils;

import com.bytedance.gameprotect.GameProtect;
import com.ss.unifysdk.adbase.ZjAdApi;
import com.ss.unifysdk.adbase.ZjAdApiImpl;
import com.ss.unifysdk.base.inner.InnerImpl;
import com.ss.unifysdk.unity.ZjUPlayerActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import sdkcore.unify.base.common.util.CpOrderManager;
import sdkserver.SdkServer;

/**
 * Robolectric host for the SDK tests: a fresh SDK server stand-in per test, and the SDK's statics
 * (kept by the shared sandbox between tests) put back to a new process's values.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected SdkServer server;

    @Before
    public void startHost() throws Exception {
        SpHelper.instances.clear();
        ZjSdkApiImpl.initCallback = null;
        ZjSdkApiImpl.loginCallback = null;
        ZjSdkApiImpl.payCallback = null;
        ZjSdkApiImpl.logoutCallback = null;
        ZjSdkApiImpl.accountCallback = null;
        ZjSdkApiImpl.exitCallback = null;
        ((ZjAdApiImpl) ZjAdApi.getInstance()).initSuccess = false;
        BaseInfoCollector.userId = "";
        InnerImpl.sOpenId = "";
        CpOrderManager.spName = "zj_cp_orders_";
        HttpUtils.initialized = false;
        GameProtect.initialized = false;
        SdkConfig.ready = true;
        SdkConfig.testAdEnabled = null;
        MiCommplatform.loginCode = 0;
        MiCommplatform.payCode = -18006;
        server = new SdkServer();
        server.start();
        SdkConfig.serverUrl = server.getUrl();
    }

    @After
    public void stopHost() {
        server.stop();
    }

    /** Launches the launcher activity as Android does, through create, start and resume. */
    protected static ZjUPlayerActivity launch() {
        return Robolectric.buildActivity(ZjUPlayerActivity.class).setup().get();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting");
            }
            Thread.sleep(10);
        }
    }
}
