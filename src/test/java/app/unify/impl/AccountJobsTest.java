/*
 * Drives ZjSdkApi end to end against the fake server and activity from SdkTestBase. It covers
 * init, login through the Xiaomi channel, logout, role binding, account changes the channel
 * starts, receipt delivery, failure paths, and refusal of account calls when SdkConfig.ready is
 * false. Every callback appends one line to heard and next() takes the oldest, so each assertion
 * also checks the order callbacks arrive in. MiCommplatform.loginCode picks the channel's login
 * outcome, while server.failStatus and server.httpCode force server failures.
 */
package app.unify.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.config.SdkConfig;
import app.config.SpHelper;

import com.bytedance.applog.AppLog;
import com.ss.unifysdk.SdkTestBase;
import com.ss.unifysdk.common.cp.bean.LoginResult;
import com.ss.unifysdk.common.cp.bean.PayParam;
import com.ss.unifysdk.common.cp.callback.ZjAccountCallBack;
import com.ss.unifysdk.common.cp.callback.ZjBindSdkAccountCallBack;
import com.ss.unifysdk.common.cp.callback.ZjInitCallBack;
import com.ss.unifysdk.common.cp.callback.ZjLoginCallBack;
import com.ss.unifysdk.common.cp.callback.ZjPayCallBack;
import com.ss.unifysdk.common.inter.InnerApi;
import com.ss.unifysdk.common.listener.OnRequestListener;
import com.ss.unifysdk.common.network.IRequestApi;
import com.ss.unifysdk.unity.ZjUPlayerActivity;
import com.ss.unifysdk.usdk.ZjSdkApi;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import sdkcore.unify.base.common.dialog.DialogHelper;

public class AccountJobsTest extends SdkTestBase {
    /**
     * Login endpoint path, which is also the key under which server.lastHeaders and
     * server.lastBodies hold the last login request.
     */
    private static final String LOGIN = "/api/v1/login/user";
    /**
     * Every callback adds to this in arrival order, and next() consumes it from the front.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * The last LoginResult delivered to loginCb; the first test checks its tokens.
     */
    private LoginResult result;
    private ZjUPlayerActivity activity;

    private final ZjLoginCallBack loginCb = new ZjLoginCallBack() {
        public void onLoginSuccess(LoginResult r) {
            result = r;
            heard.add("success " + r.openId);
        }

        public void onLoginFail(int code, String msg) {
            heard.add("fail " + code + " " + msg);
        }

        public void onLoginCancel(String msg) {
            heard.add("cancel");
        }
    };

    private final ZjBindSdkAccountCallBack bindCb = new ZjBindSdkAccountCallBack() {
        public void onBindSuccess() {
            heard.add("bound");
        }

        public void onBindFail(String msg) {
            heard.add("bind fail " + msg);
        }
    };

    @After
    public void restore() {
        // loginCode is static, so a test that changes it would leak into the next one; 0 is the
        // value under which the channel login succeeds.
        MiCommplatform.loginCode = 0;
    }

    /** Launches the game's activity and runs the game's init until it reports success. */
    private void start() throws Exception {
        activity = launch();
        ZjSdkApi.getInstance().init(activity, new ZjInitCallBack() {
            public void onInitSuccess() {
                heard.add("init");
            }

            public void onInitFail(String msg) {
                heard.add("init fail " + msg);
            }
        });
        waitUntil(() -> !heard.isEmpty());
        // Exactly one callback, init success, is expected, and clearing leaves heard empty for the
        // test's own next() calls.
        assertEquals("[init]", heard.toString());
        heard.clear();
    }

    /** Runs the main looper until the next callback, and gives it. */
    private String next() throws Exception {
        waitUntil(() -> !heard.isEmpty());
        // Removing index 0 hands callbacks out first in, first out.
        return heard.remove(0);
    }

    private void login() throws Exception {
        ZjSdkApi.getInstance().login(activity, loginCb);
    }

    private String token() {
        // Null when no token has been stored in the default preferences.
        return SpHelper.getDefault().prefs.getString("access_token", null);
    }

    @Test
    public void loginSignsInWithTheChannelThenTheServer() throws Exception {
        start();
        login();
        // Checked right after login returns: the dialog is up while the server request is pending,
        // and it is hidden once success is delivered.
        assertTrue(DialogHelper.getLoadingDialog().isShowing());
        // The open id is the channel uid with the mi_ prefix; for example, uid 123 gives mi_123.
        assertEquals("success mi_" + MiCommplatform.uid, next());
        assertFalse(DialogHelper.getLoadingDialog().isShowing());

        assertEquals("mi_" + MiCommplatform.uid, InnerApi.getInstance().getOpenId());
        assertEquals(36, result.accessToken.length());
        assertEquals(36, result.secretKey.length());
        assertFalse(result.accessToken.equals(result.secretKey));
        assertEquals(result.accessToken, token());
        // The login request itself goes out without an access_token header, unlike the bind
        // request checked later.
        assertNull(server.lastHeaders.get(LOGIN).get("access_token"));

        JSONObject body = new JSONObject(server.lastBodies.get(LOGIN));
        JSONObject base = body.getJSONObject("base_info");
        Object appId = base.get("app_id");
        // app_id is sent as a JSON number while SdkConfig.appId is a string, so the two are
        // compared as text.
        assertTrue(appId instanceof Number);
        assertEquals(SdkConfig.appId, appId.toString());
        assertEquals("xiaomi", base.get("channel"));
        assertEquals(AppLog.getDid(), base.get("device_id"));
        // Seconds since the epoch, allowed to differ from the test's clock by under 60 s.
        assertTrue(Math.abs(base.getLong("timestamp") - System.currentTimeMillis() / 1000) < 60);
        // payload_data is a JSON string inside data, so it is parsed a second time to reach the
        // channel's uid and session.
        JSONObject payload = new JSONObject(body.getJSONObject("data").getString("payload_data"));
        assertEquals(MiCommplatform.uid, payload.get("uid"));
        assertFalse(payload.getString("session").isEmpty());
    }

    @Test
    public void logoutReportsWhatTheChannelSays() throws Exception {
        start();
        ZjSdkApi.getInstance().logout(activity, success -> heard.add("logout " + success));
        // The channel reports this logout as unsuccessful, and that flag reaches the game
        // unchanged.
        assertEquals("logout false", next());
    }

    @Test
    public void bindRoleSendsTheUserIdWithTheLoginToken() throws Exception {
        start();
        login();
        // Discards the login success so that only the bind outcome is read next.
        next();
        assertFalse(ZjSdkApi.getInstance().hasBindRole());
        String loginToken = token();

        ZjSdkApi.getInstance().bindRole(activity, "role-42", bindCb);
        assertEquals("bound", next());
        assertTrue(ZjSdkApi.getInstance().hasBindRole());
        String bind = "/api/v1/login/bind";
        // Binding sends the token saved by login in the access_token header, and the role id as
        // user_id in base_info.
        assertEquals(loginToken, server.lastHeaders.get(bind).get("access_token"));
        assertEquals("role-42", new JSONObject(server.lastBodies.get(bind)).getJSONObject("base_info").get("user_id"));
    }

    @Test
    public void channelAccountChangesReachTheAccountCallback() throws Exception {
        start();
        ZjSdkApi.getInstance().registerChannelAccountCallback(new ZjAccountCallBack() {
            public void onChannelSwitchAccount(LoginResult r) {
                heard.add("switch " + r.openId);
            }

            public void onChannelLogout() {
                heard.add("channel logout");
            }
        });
        // the channel signs in and out on its own, with no login of the game pending
        ZjSdkApiImpl impl = (ZjSdkApiImpl) ZjSdkApi.getInstance();
        // Calling the channel adapter directly stands for a login the channel started itself, and
        // it reaches the account callback as a switch rather than reaching loginCb.
        impl.mChannelSdk.login(activity);
        assertEquals("switch mi_" + MiCommplatform.uid, next());
        impl.mChannelSdk.logout(activity);
        assertEquals("channel logout", next());
    }

    @Test
    public void receiptIsDeliveredToTheServer() throws Exception {
        // No start() here: the receipt request is made without running init.
        activity = launch();
        IRequestApi.getInstance().requestDeliver(activity, "r1", "t1", activity.getPackageName(), "gold", "SO7",
                new OnRequestListener() {
                    public void onSuccess(Object r) {
                        heard.add("ok " + r);
                    }

                    public void onFail(String e) {
                        heard.add("fail " + e);
                    }
                });
        // The listener's result object prints as success.
        assertEquals("ok success", next());
        String sent = server.lastBodies.get("/api/v1/iap/receipt");
        JSONObject data = new JSONObject(sent).getJSONObject("data");
        // The order number and receipt arguments travel under data as order_no, receipt_data and
        // transaction_id.
        assertEquals("SO7", data.get("order_no"));
        assertEquals("r1", data.get("receipt_data"));
        assertEquals("t1", data.get("transaction_id"));
    }

    @Test
    public void loginAndBindFailuresReachTheGame() throws Exception {
        start();
        // Channel code -12 is reported as a cancel, while -102 is a failure carrying that code and
        // an empty message, hence the trailing space.
        MiCommplatform.loginCode = -12;
        login();
        assertEquals("cancel", next());
        MiCommplatform.loginCode = -102;
        login();
        assertEquals("fail -102 ", next());

        MiCommplatform.loginCode = 0;
        // With the channel succeeding, a forced server status 3 fails login with code -1 and the
        // message status,msg:text; bind fails the same way and leaves no role bound.
        server.failStatus = 3;
        login();
        assertEquals("fail -1 3,msg:forced failure", next());
        ZjSdkApi.getInstance().bindRole(activity, "role-42", bindCb);
        assertEquals("bind fail 3,msg:forced failure", next());
        assertFalse(ZjSdkApi.getInstance().hasBindRole());

        // failStatus is still 3, yet the message reports the HTTP status and reason.
        server.httpCode = 503;
        login();
        assertEquals("fail -1 503,msg: Service Unavailable", next());

        // Binding port 0 gets a free port, and closing it leaves nothing listening, so the next
        // connection is refused.
        ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        int port = socket.getLocalPort();
        socket.close();
        SdkConfig.serverUrl = "http://127.0.0.1:" + port;
        login();
        String failed = next();
        // Only the -1 code and the port within the error text are asserted.
        assertTrue(failed, failed.startsWith("fail -1 ") && failed.contains(":" + port));
        // After all these failures, no dialog is left up and no open id is set.
        assertFalse(DialogHelper.getLoadingDialog().isShowing());
        assertEquals("", InnerApi.getInstance().getOpenId());
    }

    @Test
    public void accountCallsAreRefusedWhenTheGameTurnedLoginOff() throws Exception {
        start();
        // With ready false, login, pay and logout are each dropped: no callback fires, no server
        // request is sent, and none of the static callback fields keeps the game's callback.
        SdkConfig.ready = false;
        login();
        ZjPayCallBack payCb = new ZjPayCallBack() {
            public void onPaySuccess() {
                heard.add("paid");
            }

            public void onPayFail(int code, String msg) {
                heard.add("pay fail");
            }

            public void onPayCancel(String msg) {
                heard.add("pay cancel");
            }
        };
        ZjSdkApi.getInstance().pay(activity, new PayParam(), payCb);
        ZjSdkApi.getInstance().logout(activity, success -> heard.add("logout"));
        waitUntil(() -> true);

        assertTrue(heard.isEmpty());
        assertTrue(server.lastBodies.isEmpty());
        assertNull(ZjSdkApiImpl.loginCallback);
        assertNull(ZjSdkApiImpl.payCallback);
        assertNull(ZjSdkApiImpl.logoutCallback);
    }
}
