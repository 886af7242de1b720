/*
 * Tests the bridge the Unity game uses. It covers back-key routing, exit and the helper dialogs,
 * lifecycle calls forwarded to the SDK and AppLog, the AppLog wrapper, network and resource
 * lookups, and the runtime permission helper. Permission answers arrive as Android delivers them:
 * an activity result for the request intent the activity started, which the activity turns into
 * onRequestPermissionsResult. AppLog counters and maps are static and outlive each test, so tests
 * compare against snapshots or restore them.
 */
package com.ss.unifysdk.unity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.bytedance.applog.AppLog;
import com.ss.unifysdk.SdkTestBase;
import com.ss.unifysdk.common.cp.callback.ZjExitCallBack;
import com.ss.unifysdk.common.cp.callback.ZjInitCallBack;
import com.ss.unifysdk.usdk.ZjSdkApi;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UnityBridgeTest extends SdkTestBase {

    @Test
    public void backKeyReachesTheUnityListenerUnlessASplashShows() {
        ZjUPlayerActivity a = launch();
        final int[] presses = {0};
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        try {
            UnityHelper.installBackListener(() -> presses[0]++);
            assertTrue(a.dispatchKeyEvent(down));
            assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, down));
            // In splash mode the key is still reported as consumed, but the listener is not
            // reached. The count stays at the 2 presses made by the calls before this point
            // through three more calls.
            UnityHelper.setSplashMode(true);
            assertTrue(a.dispatchKeyEvent(down));
            assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, down));
            a.onBackPressed();
            assertEquals(2, presses[0]);
            UnityHelper.setSplashMode(false);
            // Leaving splash mode lets onBackPressed reach the listener again.
            a.onBackPressed();
            assertEquals(3, presses[0]);
            // An exception from the game's listener must not escape dispatchKeyEvent, which still
            // reports the key as handled.
            UnityHelper.installBackListener(() -> {
                throw new IllegalStateException("game handler");
            });
            assertTrue(a.dispatchKeyEvent(down));
        } finally {
            // The listener and splash mode are static, so they are cleared even when an assertion
            // fails, leaving later tests unaffected.
            UnityHelper.installBackListener(null);
            UnityHelper.setSplashMode(false);
        }
    }

    @Test
    public void exitReachesTheGameAndTheDialogsShow() throws Exception {
        ZjUPlayerActivity a = initSdk();
        final List<String> heard = new ArrayList<>();
        // Exit answers synchronously with the channel's exit only; onGameExit is not called.
        ZjSdkApi.getInstance().exit(a, new ZjExitCallBack() {
            @Override
            public void onChannelExit() {
                heard.add("channel");
            }

            @Override
            public void onGameExit() {
                heard.add("game");
            }
        });
        assertEquals("[channel]", heard.toString());

        // Each dialog is checked right after it is shown, since assertShowing looks only at the
        // most recent dialog.
        UnityHelper.simpleExitDialog(a);
        assertShowing("确认退出游戏吗？");
        UnityHelper.simpleAntiAddictionTip(a);
        assertShowing("您已触发防沉迷，为了您的健康请停止游戏。");
        UnityHelper.simpleHWPrivacyTipDialog(a, new ICommonSelectListener() {
            @Override
            public void onOk() {
                heard.add("ok");
            }

            @Override
            public void onCancel() {
                heard.add("cancel");
            }
        });
        AlertDialog privacy = assertShowing("为提高您的游戏体验，请先同意华为联运游戏服务声明");
        // The click's callback runs once the looper is idled; it reaches onOk and dismisses the
        // dialog.
        privacy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[channel, ok]", heard.toString());
        assertFalse(privacy.isShowing());

        // simpleExit also posts killApp 20 ms later; the clock is not advanced here, so it never runs.
        assertFalse(a.isFinishing());
        // Although no activity is passed in, the launched activity, which is the current one, is
        // finished.
        UnityHelper.simpleExit();
        assertTrue(a.isFinishing());
    }

    /** The game's first call: init, until it reports success. */
    private static ZjUPlayerActivity initSdk() throws Exception {
        ZjUPlayerActivity a = launch();
        // onInitFail is ignored, so a failed init shows up as a waitUntil timeout.
        final boolean[] ready = {false};
        ZjSdkApi.getInstance().init(a, new ZjInitCallBack() {
            @Override
            public void onInitSuccess() {
                ready[0] = true;
            }

            @Override
            public void onInitFail(String msg) {
            }
        });
        waitUntil(() -> ready[0]);
        return a;
    }

    /**
     * Reads only the most recent dialog, and returns it so the caller can press its buttons.
     */
    private static AlertDialog assertShowing(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void lifecycleCallsReachTheSdkAndAppLog() {
        // Snapshots are needed because the AppLog counters are static. setup adds one resume, and
        // pause then stop adds one pause.
        int resumes = AppLog.resumeCount;
        int pauses = AppLog.pauseCount;
        ActivityController<ZjUPlayerActivity> c = Robolectric.buildActivity(ZjUPlayerActivity.class).setup();
        ZjUPlayerActivity a = c.get();
        assertSame(a, AppLog.lastResumed);
        assertEquals(resumes + 1, AppLog.resumeCount);
        c.pause().stop();
        assertEquals(pauses + 1, AppLog.pauseCount);
        // restart and resume add the second resume. The activity result and permission result
        // below are delivered so that their forwarding is logged too.
        c.restart().resume().newIntent(new Intent("again"));
        Intent asked = new Intent("pick");
        a.startActivityForResult(asked, 7);
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, null);
        a.onRequestPermissionsResult(3, new String[]{CAMERA}, new int[]{0});
        c.pause().stop().destroy();

        // Log lines tagged ZjSdkApi that start with "on" and contain a colon give the callback
        // name before the colon. The set drops repeats such as the second onResume, and set
        // equality ignores order.
        Set<String> reached = new LinkedHashSet<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ZjSdkApi")) {
            if (item.msg.startsWith("on") && item.msg.contains(":")) {
                reached.add(item.msg.substring(0, item.msg.indexOf(':')));
            }
        }
        assertEquals(new LinkedHashSet<>(Arrays.asList("onStart", "onResume", "onPause", "onStop",
                "onRestart", "onNewIntent", "onActivityResult", "onRequestPermissionsResult", "onDestroy")), reached);
        // Two cycles, setup and restart, give two resumes and two pauses.
        assertEquals(resumes + 2, AppLog.resumeCount);
        assertEquals(pauses + 2, AppLog.pauseCount);
    }

    @Test
    public void appLogBridgePassesCallsToAppLog() throws Exception {
        // Copies are taken first so that the finally block can put AppLog's static state back.
        List<String> events = new ArrayList<>(AppLog.events);
        Map<String, String> headers = new HashMap<>(AppLog.headers);
        String user = AppLog.userUniqueId;
        try {
            initSdk();
            IAppLog log = UnityHelper.getAppLog();
            assertNotNull(log.getDid());
            assertEquals(AppLog.getDid(), log.getDid());
            assertNotNull(log.getIid());
            assertEquals(AppLog.getIid(), log.getIid());
            log.setHeader("zone", "s1");
            assertEquals("s1", AppLog.headers.get("zone"));
            log.setUserUniqueID("u-42");
            assertEquals("u-42", AppLog.userUniqueId);
            AppLog.events.clear();
            // A null params string logs the event name alone, while params that are not JSON drop
            // the event, so "broken" is missing from the list.
            log.onEventV3("level_up", "{\"level\":3}");
            log.onEventV3("quit", null);
            log.onEventV3("broken", "level=3");
            assertEquals("[level_up:{\"level\":3}, quit]", AppLog.events.toString());
            // For key "k" the default comes back unchanged; a default that is not valid JSON
            // throws instead.
            assertEquals("{\"x\":1}", log.getAbConfig("k", "{\"x\":1}"));
            try {
                log.getAbConfig("k", "x=1");
                fail("a default that is not JSON must throw");
            } catch (JSONException expected) {
            }
            assertTrue(log.getAbSdkVersion().startsWith("ab_"));
            assertEquals(AppLog.getAbSdkVersion(), log.getAbSdkVersion());
        } finally {
            AppLog.events.clear();
            AppLog.events.addAll(events);
            AppLog.headers.clear();
            AppLog.headers.putAll(headers);
            AppLog.userUniqueId = user;
        }
    }

    @Test
    public void networkStateAndResourceIds() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(UnityHelper.isNetworkAvailable(app));
        // Clearing the active network makes the helper report that no network is available.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(UnityHelper.isNetworkAvailable(app));

        // Looks up the app's resource id by type and name; an unknown name gives 0.
        int id = UnityHelper.getAndroidResId("string", "app_name");
        assertEquals("ZjUnityGame", app.getString(id));
        assertEquals(0, UnityHelper.getAndroidResId("string", "no_such_name"));
    }

    @Test
    public void grantedNecessaryPermissionGivesAgree() {
        ZjUPlayerActivity a = launch();
        List<String> heard = new ArrayList<>();
        // CAMERA is marked necessary and is not yet granted, so the helper requests it.
        new UnityPermissionHelper().withPermission(CAMERA, true).startRequest(a, listener(heard));
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{CAMERA}, asked.requestedPermissions);
        // A denial passed straight to the activity with request code 3 leaves the listener silent.
        a.onRequestPermissionsResult(3, new String[]{CAMERA}, new int[]{-1});
        assertTrue(heard.isEmpty());

        shadowOf(a.getApplication()).grantPermissions(CAMERA);
        // Because the permission is granted before the answer arrives, the listener hears agree. A
        // later result with code 10002 adds no second agree.
        answer(a, 0);
        assertEquals("[agree]", heard.toString());
        a.onRequestPermissionsResult(10002, new String[]{CAMERA}, new int[]{0});
        assertEquals("[agree]", heard.toString());

        // Opens the app's own details page in system settings.
        UnityPermissionHelper.jumpSetting(a);
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + a.getPackageName(), settings.getDataString());
    }

    @Test
    public void nothingToAskDeniedAndSettingsOnlyPermissions() {
        ZjUPlayerActivity a = launch();
        List<String> heard = new ArrayList<>();
        shadowOf(a.getApplication()).grantPermissions(CAMERA);
        // The permission is already granted, so agree arrives at once and no request is made.
        new UnityPermissionHelper().withPermission(CAMERA, true).startRequest(a, listener(heard));
        assertEquals("[agree]", heard.toString());
        assertNull(shadowOf(a).getLastRequestedPermission());

        heard.clear();
        // With a rationale set for READ_PHONE_STATE, both permissions are requested; when both are
        // denied only the necessary one is reported.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(READ_PHONE_STATE, true);
        new UnityPermissionHelper().withPermission(READ_PHONE_STATE, true)
                .withPermission(WRITE_EXTERNAL_STORAGE, false).startRequest(a, listener(heard));
        assertEquals(2, shadowOf(a).getLastRequestedPermission().requestedPermissions.length);
        answer(a, -1, -1);
        assertEquals("[deny [" + READ_PHONE_STATE + "]]", heard.toString());

        heard.clear();
        String audio = android.Manifest.permission.RECORD_AUDIO;
        String location = android.Manifest.permission.ACCESS_FINE_LOCATION;
        new UnityPermissionHelper().withPermission(audio, true).withPermission(READ_PHONE_STATE, true)
                .withPermission(location, true).startRequest(a, listener(heard));
        shadowOf(a.getApplication()).grantPermissions(location);
        answer(a, -1, -1, 0);
        assertEquals("[setting [" + audio + ", " + READ_PHONE_STATE + "]]", heard.toString());
    }

    /** The user's answer, as Android hands it back to the activity that asked. */
    private static void answer(Activity a, int... results) {
        // Takes the permission intent the activity started and hands back the same names with the
        // given results, in the same order, which Android routes to onRequestPermissionsResult.
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES,
                asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /**
     * Records each callback together with its permission list, so tests compare the whole sequence
     * as one string.
     */
    private static IPermissionListener listener(final List<String> heard) {
        return new IPermissionListener() {
            @Override
            public void onNecessaryPermissionAgree() {
                heard.add("agree");
            }

            @Override
            public void onNecessaryPermissionDeny(List<String> permissions) {
                heard.add("deny " + permissions);
            }

            @Override
            public void onNecessaryPermissionOnlySetting(List<String> permissions) {
                heard.add("setting " + permissions);
            }
        };
    }
}
