package com.ss.unifysdk.usdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.ss.unifysdk.SdkTestBase;
import com.ss.unifysdk.common.cp.bean.LoginResult;
import com.ss.unifysdk.common.cp.bean.PayParam;
import com.ss.unifysdk.common.cp.bean.RoleParam;
import com.ss.unifysdk.common.cp.callback.ZjInitCallBack;
import com.ss.unifysdk.common.cp.callback.ZjLoginCallBack;
import com.ss.unifysdk.common.cp.callback.ZjPayCallBack;
import com.ss.unifysdk.common.inter.InnerApi;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ZjSdkApiPayTest extends SdkTestBase {
    private final ZjSdkApi api = ZjSdkApi.getInstance();

    @Test
    public void paidOrderGoesFromServerOrderToBillingAndSucceeds() throws Exception {
        Activity a = loggedIn(launch());
        MiCommplatform.payCode = 0;
        assertEquals("[main success]", pay(a, 999, 2));

        // The request body posted to the order endpoint nests the game's PayParam fields under
        // "data", so each field is checked there.
        JSONObject data = new JSONObject(server.lastBodies.get("/api/v1/iap/order")).getJSONObject("data");
        assertEquals("cp-1", data.getString("cp_order_no"));
        assertEquals("gem", data.getString("product_id"));
        assertEquals("Gems", data.getString("product_name"));
        assertEquals(999, data.getInt("price"));
        assertEquals(2, data.getInt("count"));
        assertEquals("ext-9", data.getString("extend"));
        MiBuyInfo buy = MiCommplatform.lastBuyInfo;
        // The billing call carries an order id starting with SO rather than the game's "cp-1", so
        // billing uses the order number from the server response.
        assertTrue(buy.getCpOrderId().startsWith("SO"));
        assertEquals("ext-9", buy.getCpUserInfo());
        assertEquals("Gems", buy.getPurchaseName());
        assertEquals(19, buy.getAmount());
    }

    @Test
    public void unpaidCancelledAndServerFailedOrdersReachTheirCallbacks() throws Exception {
        Activity a = loggedIn(launch());
        // With payCode at its default of -18006, the failure code reaches the game unchanged and
        // on the main thread. The billing call is still made, as the next line checks.
        assertEquals("[main fail -18006]", pay(a, 50, 1));
        assertEquals(1, MiCommplatform.lastBuyInfo.getAmount());
        // Both -12 and -18004 map to the same cancel callback.
        MiCommplatform.payCode = -12;
        assertEquals("[main cancel]", pay(a, 50, 1));
        MiCommplatform.payCode = -18004;
        assertEquals("[main cancel]", pay(a, 50, 1));

        // With order creation forced to fail, the error is reported as code -1 with the server
        // status and message in the text.
        server.failStatus = 5;
        MiBuyInfo billed = MiCommplatform.lastBuyInfo;
        assertEquals("[main fail -1 5,msg:forced failure]", pay(a, 50, 1));
        // The same MiBuyInfo object as before proves billing was never called once the server
        // order failed.
        assertSame(billed, MiCommplatform.lastBuyInfo);
    }

    @Test
    public void roleSetByTheGameReadsBackEqual() {
        RoleParam role = new RoleParam();
        role.setRoleId("r-42");
        role.setRoleName("剑客");
        role.setRoleLevel("30");
        role.setServerId("s1");
        role.setServerName("一区");
        api.setUserData(launch(), role);

        RoleParam back = InnerApi.getInstance().getRoleParam();
        // Equal but not the same object: the API must keep its own copy of the role, not the
        // caller's instance.
        assertEquals(role, back);
        assertNotSame(role, back);
    }

    @Test
    public void missOrderQueryNeedsLoginAndReportSkipsEmptyLists() throws Exception {
        Activity a = launch();
        List<String> heard = new ArrayList<>();
        // Before login the query fails with -1.
        api.queryMissOrder(a, (code, msg) -> heard.add("fail " + code));
        assertEquals("[fail -1]", heard.toString());

        loggedIn(a);
        // After login, this setup still answers -1.
        api.queryMissOrder(a, (code, msg) -> heard.add("fail " + code));
        assertEquals("[fail -1]", heard.toString());
        // Null, an empty list and a real list must all return without throwing. Nothing else is
        // asserted about these reports.
        api.reportOrderComplete(null);
        api.reportOrderComplete(Collections.<String>emptyList());
        api.reportOrderComplete(Arrays.asList("cp-1", "cp-2"));
    }

    @Test
    public void realNameIsReportedVerified() {
        Activity a = launch();
        // Slot 0 gets the check result and slot 1 the verify result. There is no wait before the
        // assert, so both callbacks must run before their calls return.
        int[] got = new int[2];
        api.checkRealNameVerified(a, state -> got[0] = state);
        api.doRealNameVerified(a, state -> got[1] = state);
        assertArrayEquals(new int[]{1, 1}, got);
    }

    @Test
    public void sensitiveWordsAreFlagged() {
        assertEquals(0, api.verifySensitiveWords("see you at the castle"));
        assertEquals(1, api.verifySensitiveWords("谁有外挂"));
    }

    /**
     * Failures are recorded as text rather than thrown, so the final assert shows which step went
     * wrong and with what message.
     */
    private Activity loggedIn(Activity a) throws Exception {
        List<String> heard = new ArrayList<>();
        api.init(a, new ZjInitCallBack() {
            public void onInitSuccess() {
                heard.add("init");
            }

            public void onInitFail(String msg) {
                heard.add("init fail " + msg);
            }
        });
        // Login starts only after init has answered.
        waitUntil(() -> heard.size() == 1);
        api.login(a, new ZjLoginCallBack() {
            public void onLoginSuccess(LoginResult r) {
                heard.add("login");
            }

            public void onLoginFail(int code, String msg) {
                heard.add("login fail " + msg);
            }

            public void onLoginCancel(String msg) {
                heard.add("login cancel");
            }
        });
        // Waits for exactly one login callback on top of the init entry.
        waitUntil(() -> heard.size() == 2);
        assertEquals("[init, login]", heard.toString());
        return a;
    }

    /** Pays as the game does; gives what the callback heard, marked with the thread it ran on. */
    private String pay(Activity a, int price, int count) throws Exception {
        PayParam p = new PayParam();
        p.setCpOrderId("cp-1");
        p.setProductId("gem");
        p.setProductName("Gems");
        p.setPrice(price);
        p.setCount(count);
        p.setExtend("ext-9");
        List<String> heard = new ArrayList<>();
        api.pay(a, p, new ZjPayCallBack() {
            public void onPaySuccess() {
                heard.add(thread() + "success");
            }

            public void onPayFail(int code, String msg) {
                // Only code -1, the server-side failure, appends its message; SDK result codes are
                // shown bare.
                heard.add(thread() + "fail " + code + (code == -1 ? " " + msg : ""));
            }

            public void onPayCancel(String msg) {
                heard.add(thread() + "cancel");
            }
        });
        // Returns as soon as the first callback lands, so a second callback arriving later would
        // not be seen.
        waitUntil(() -> !heard.isEmpty());
        return heard.toString();
    }

    private static String thread() {
        // Compares loopers to tell whether the callback ran on the main thread.
        return Looper.myLooper() == Looper.getMainLooper() ? "main " : "other ";
    }
}
