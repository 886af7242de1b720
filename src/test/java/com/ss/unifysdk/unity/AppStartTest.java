/*
 * Checks app start in several ways. The manifest must route launch to the SDK's activity, and the
 * channel SDK and ids must come from the shipped config asset. A config lacking the AppLog keys
 * must leave those keys alone. SDK init must report success only once AppLog has a device id, and
 * game protection must then be set up with that id.
 */
package com.ss.unifysdk.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.ApkAssets;
import android.content.res.AssetManager;

import app.config.SdkConfig;
import app.unify.impl.ZjSdkApiImpl;

import com.bytedance.applog.AppLog;
import com.bytedance.gameprotect.GameProtect;
import com.ss.unifysdk.SdkTestBase;
import com.ss.unifysdk.channel.XiaomiSdk;
import com.ss.unifysdk.common.cp.callback.ZjInitCallBack;
import com.ss.unifysdk.usdk.ZjSdkApi;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class AppStartTest extends SdkTestBase {

    @Test
    public void appStartCreatesTheXiaomiChannelFromTheShippedConfig() {
        // Robolectric builds the application class that the manifest names, so the cast holds only
        // while the manifest names ZjUnityApplication.
        ZjUnityApplication app = (ZjUnityApplication) RuntimeEnvironment.getApplication();
        // Resolving the launcher intent checks that the manifest routes app start to
        // ZjUPlayerActivity.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        assertEquals(ZjUPlayerActivity.class.getName(), launcher.activityInfo.name);

        ZjUPlayerActivity activity = launch();
        assertSame(activity, UnityPlayer.currentActivity);
        assertEquals("xiaomi", ZjSdkApi.getInstance().getChannelId(activity));
        // These values are read from the shipped config asset during start.
        assertEquals("100001", SdkConfig.appId);
        assertEquals("zj-demo-secret", SdkConfig.secret);
        assertEquals("200001", SdkConfig.applogId);
        assertTrue(((ZjSdkApiImpl) ZjSdkApi.getInstance()).mChannelSdk instanceof XiaomiSdk);
    }

    @Test
    public void configWithoutAppLogKeysKeepsTheirDefaults() throws Exception {
        // An APK built on the fly holds only the config asset, so the loader sees a config with no
        // AppLog keys.
        File apk = File.createTempFile("config", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/xiaomi-bd-sdk-services.json"));
            // oneSdkId is itself an escaped JSON string inside the JSON, carrying a numeric app_id
            // and a secret.
            zip.write("{\"oneSdkId\":\"{\\\"app_id\\\":7,\\\"secret\\\":\\\"s\\\"}\"}".getBytes("UTF-8"));
        }
        final AssetManager assets = new AssetManager.Builder().addApkAssets(ApkAssets.loadFromPath(apk.getPath())).build();
        // Only getAssets is overridden, so loadSdkConfig reads the built APK while everything else
        // comes from the real application.
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
        // a new process's values
        SdkConfig.applogId = "YOUR_APPLOG_APP_ID";
        SdkConfig.applogChannel = "normal";
        // The numeric app_id 7 becomes the string "7", while both AppLog values keep what they
        // held before the load.
        assertTrue(SdkConfig.loadSdkConfig(context));
        assertEquals("7", SdkConfig.appId);
        assertEquals("YOUR_APPLOG_APP_ID", SdkConfig.applogId);
        assertEquals("normal", SdkConfig.applogChannel);
    }

    @Test
    public void initReportsSuccessOnceAppLogHasItsIds() throws Exception {
        ZjUPlayerActivity activity = launch();
        final List<String> heard = new ArrayList<>();
        final String[] didAtSuccess = new String[1];
        ZjSdkApi.getInstance().init(activity, new ZjInitCallBack() {
            @Override
            public void onInitSuccess() {
                // The device id is read inside the callback to show that it is already known at
                // the moment success is reported.
                didAtSuccess[0] = AppLog.getDid();
                heard.add("success");
            }

            @Override
            public void onInitFail(String msg) {
                heard.add("fail " + msg);
            }
        });
        waitUntil(() -> !heard.isEmpty());

        assertEquals("[success]", heard.toString());
        assertNotNull(didAtSuccess[0]);
        // Init also starts game protection with the AppLog id, a config that is not accountless,
        // and the same device id.
        assertTrue(GameProtect.initialized);
        assertEquals("200001", GameProtect.config.appId);
        assertFalse(GameProtect.config.accountless);
        assertEquals(didAtSuccess[0], GameProtect.deviceId);
    }
}
