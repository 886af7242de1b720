/*
 * Contract for a channel SDK: application setup, activity init with an IChannelCallback, login,
 * pay, role data, exit, real-name checks and missing-order recovery. Through ILifecycle it also
 * receives forwarded activity events. Login, logout, pay and exit take no callback of their own,
 * unlike the real-name and missing-order calls.
 */
package com.ss.unifysdk.common.sdk;

import android.app.Activity;
import android.app.Application;

import com.ss.unifysdk.common.SSKeep;
import com.ss.unifysdk.common.cp.bean.PayParam;
import com.ss.unifysdk.common.cp.bean.RoleParam;
import com.ss.unifysdk.common.cp.callback.ZjCheckRealNameCallBack;
import com.ss.unifysdk.common.cp.callback.ZjDoRealNameCallBack;
import com.ss.unifysdk.common.cp.callback.ZjMissOrderCallBack;
import com.ss.unifysdk.common.lifecycle.ILifecycle;
import com.ss.unifysdk.common.sdk.bean.OrderParam;
import com.ss.unifysdk.common.sdk.callback.IChannelCallback;

import java.util.List;

/**
 * 渠道 sdk 接口，实现类由 ChannelEnum 按渠道号找到
 */
@SSKeep
public interface IChannelSdk extends ILifecycle {
    /**
     * Takes the Application rather than an Activity, as do createOrderParam and
     * reportOrderComplete, which take no Activity either.
     */
    void initApplication(Application application);

    void init(Activity activity, IChannelCallback callback);

    void login(Activity activity);

    void logout(Activity activity);

    void pay(Activity activity, OrderParam orderParam);

    void setUserData(Activity activity, RoleParam roleParam);

    void exit(Activity activity);

    /**
     * Converts the game's PayParam into the OrderParam that pay accepts.
     */
    OrderParam createOrderParam(PayParam payParam);

    void checkRealNameVerified(Activity activity, ZjCheckRealNameCallBack callBack);

    void doRealNameVerified(Activity activity, ZjDoRealNameCallBack callBack);

    void queryMissOrder(Activity activity, ZjMissOrderCallBack callBack);

    void reportOrderComplete(List<String> cpOrderIds);
}
