// Stand-in for the Xiaomi game center SDK (sign-in and billing service): signs in with a local account,
// answers billing unpaid unless a test sets payCode, answers exit with 10001. Callbacks run synchronously.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class MiCommplatform {
    /** Code of the next sign-in: 0 = success, -12 = cancel, other = failure. */
    public static volatile int loginCode = 0;
    /** Code of each billing call: non-zero (unpaid) unless a test sets 0. */
    public static volatile int payCode = -18006;
    public static volatile MiBuyInfo lastBuyInfo;
    public static volatile boolean userAgreed;
    /** The account uid this stand-in signs in with. */
    public static volatile String uid = "1000001";

    private static final MiCommplatform INSTANCE = new MiCommplatform();

    private MiCommplatform() {
    }

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        int code = loginCode;
        MiAccountInfo account = code == 0 ? new MiAccountInfo(uid, UUID.randomUUID().toString()) : null;
        listener.finishLoginProcess(code, account);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        lastBuyInfo = buyInfo;
        listener.finishPayProcess(payCode);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(10001);
    }

    public void onUserAgreed(Activity activity) {
        userAgreed = true;
    }
}
