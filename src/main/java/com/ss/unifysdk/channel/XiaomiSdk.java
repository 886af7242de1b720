/*
 * Adapts the Xiaomi game SDK to IChannelSdk by turning MiCommplatform login, payment and exit
 * results into calls on the IChannelCallback stored by init. initApplication reads the app id and
 * key from resources and reports init success from a task posted to the main thread. Login, pay,
 * logout and exit all report through the stored callback, so init must run before any of them.
 * Real-name checks are answered locally with fixed values, and the lifecycle hooks do nothing.
 */
package com.ss.unifysdk.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ss.unifysdk.common.SSKeep;
import com.ss.unifysdk.common.cp.bean.PayParam;
import com.ss.unifysdk.common.cp.bean.RoleParam;
import com.ss.unifysdk.common.cp.callback.ZjCheckRealNameCallBack;
import com.ss.unifysdk.common.cp.callback.ZjDoRealNameCallBack;
import com.ss.unifysdk.common.cp.callback.ZjMissOrderCallBack;
import com.ss.unifysdk.common.inter.InnerApi;
import com.ss.unifysdk.common.sdk.IChannelSdk;
import com.ss.unifysdk.common.sdk.bean.ChannelLoginResult;
import com.ss.unifysdk.common.sdk.bean.OrderParam;
import com.ss.unifysdk.common.sdk.callback.IChannelCallback;
import com.ss.unifysdk.common.utils.LogUtil;
import com.ss.unifysdk.common.utils.ResourceUtil;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.lang.reflect.Method;
import java.util.List;
import java.util.TreeMap;

/**
 * 小米 SDK
 *
 */
@SSKeep
public class XiaomiSdk implements IChannelSdk {

    /**
     * Filled from the string resources xiaomi_appId and xiaomi_appKey, each passed through
     * InnerApi.transform.
     */
    String appId = "";
    String appKey = "";
    /**
     * This is static, so once the posted task in initApplication has run it stays true for every
     * instance.
     */
    private static boolean isInitSuccess = false;
    private IChannelCallback callBack;

    @Override
    public void initApplication(Application application) {
        appId = ResourceUtil.findStringByName(application, "xiaomi_appId");
        appKey = ResourceUtil.findStringByName(application, "xiaomi_appKey");
        appId = InnerApi.getInstance().transform(appId);
        appKey = InnerApi.getInstance().transform(appKey);
        LogUtil.d("小米参数：" + "appid=" + appId);
        // Success is reported from a posted main-thread task rather than inline. If init has
        // already stored a callback when the task runs, that callback is told here; otherwise init
        // sees the flag later and reports success itself.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                isInitSuccess = true;
                if (callBack != null) callBack.onInitSuccess();
            }
        });
    }

    /**
     * The flag is read before the callback is stored. A callback passed in before the posted task
     * runs is therefore notified by that task instead of here.
     */
    @Override
    public void init(Activity activity, IChannelCallback callback) {
        if (isInitSuccess) {
            callback.onInitSuccess();
        }
        callBack = callback;
    }

    @Override
    public void login(Activity activity) {
        // Code 0 passes the session and uid in a TreeMap as channel data, -12 is reported as a
        // cancel, and any other code is a failure carrying that code. If building the result
        // throws, the exception is only printed and no callback fires.
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                if (code == 0) {
                    try {
                        String uid = accountInfo.getUid();
                        String session = accountInfo.getSessionId();
                        ChannelLoginResult loginResult = new ChannelLoginResult();
                        TreeMap<String, Object> channelData = new TreeMap<String, Object>();
                        channelData.put("session", session);
                        channelData.put("uid", uid);
                        loginResult.setChannelData(channelData);
                        callBack.onLoginSuccess(loginResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (-12 == code) {
                    callBack.onLoginCancel("");
                } else {
                    callBack.onLoginFail(code, "");
                }
            }
        });
    }

    /**
     * Reports a logout with false straight away, without calling the Xiaomi SDK.
     */
    @Override
    public void logout(Activity activity) {
        callBack.onLogout(false);
    }

    /**
     * The server order number (ZjOrderId) is sent as the cp order id, and the payload is sent as
     * cp user info. Example amounts: 650 gives 6, and 50 gives 0, which is raised to 1.
     */
    @Override
    public void pay(Activity activity, OrderParam orderParam) {
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        miBuyInfo.setCpOrderId(orderParam.getZjOrderId());
        miBuyInfo.setCpUserInfo(orderParam.getPayload());
        // amount is in cents; the channel takes whole yuan, at least 1
        miBuyInfo.setAmount(Math.max(1, orderParam.getAmount() / 100));
        miBuyInfo.setPurchaseName(orderParam.getProductName());

        MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, new OnPayProcessListener() {

            @Override
            public void finishPayProcess(int code) {
                // -18004 and -12 both count as a cancel, 0 counts as success, and every other code
                // is a failure reported with that code.
                if (code != -18004 && code != -12) {
                    if (code != 0) {
                        callBack.onPayFail(code, "支付失败");
                    } else {
                        callBack.onPaySuccess();
                    }
                } else {
                    callBack.onPayCancel("支付取消");
                }
            }
        });
    }

    @Override
    public void setUserData(Activity activity, RoleParam roleParam) {

    }

    @Override
    public void exit(Activity context) {
        MiCommplatform.getInstance().miAppExit(context, new OnExitListner() {
            @Override
            public void onExit(int code) {
                Log.e("errorCode===", code + "");
                // Only code 10001 is passed on as a channel exit; every code, including 10001, is
                // logged first.
                if (code == 10001) {
                    callBack.onChannelExit();
                }
            }
        });
    }


    @Override
    public OrderParam createOrderParam(PayParam payParam) {
        return new OrderParam(payParam, null);
    }

    /**
     * Answers state 1 at once without asking Xiaomi. The parameter hides the callBack field of the
     * same name.
     */
    @Override
    public void checkRealNameVerified(Activity activity, ZjCheckRealNameCallBack callBack) {
        callBack.onState(1);
    }

    @Override
    public void queryMissOrder(Activity activity, ZjMissOrderCallBack callBack) {

    }

    @Override
    public void reportOrderComplete(List<String> list) {

    }

    /**
     * Reports success with 1 without any verification step on the channel side.
     */
    @Override
    public void doRealNameVerified(Activity activity, ZjDoRealNameCallBack callBack) {
        callBack.onVerifiedSuccess(1);
    }

    /**
     * First tells Xiaomi the user agreed, then looks up XiaomiAdImpl by name and calls its static
     * onUserAgree(Application). If the class cannot be loaded or the call throws, the Throwable is
     * dropped and nothing further happens.
     */
    public void onUserAgreed(Activity context) {
        MiCommplatform.getInstance().onUserAgreed(context);
        try{
            Class<?> clazz = Class.forName("com.ss.unifysdk.xiaomiad.XiaomiAdImpl");
            Method methodUserAgreed = clazz.getMethod("onUserAgree", Application.class);
            methodUserAgreed.invoke(null, context.getApplication());
        } catch (Throwable ignore){
        }
    }

    /**
     * This hook and the remaining lifecycle hooks below have empty bodies.
     */
    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }
}
