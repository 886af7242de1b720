/*
 * Abstract client for the SDK server's login, pay, delivery and role-binding calls, each reporting
 * through an OnRequestListener. Its single instance is built by reflection on the first
 * getInstance call.
 */
package com.ss.unifysdk.common.network;

import android.app.Activity;
import android.content.Context;

import com.ss.unifysdk.common.SSKeep;
import com.ss.unifysdk.common.listener.OnRequestListener;
import com.ss.unifysdk.common.sdk.bean.ChannelLoginResult;
import com.ss.unifysdk.common.sdk.bean.OrderParam;

/**
 * 与 sdk 服务端的接口。实现类按类名加载。
 */
@SSKeep
public abstract class IRequestApi {
    private static final String IMPL_CLASS = "com.ss.unifysdk.okhttpnet.OkHttpAdapter";
    /**
     * volatile so that the double-checked lock below publishes a fully constructed instance to
     * other threads.
     */
    private static volatile IRequestApi instance;

    public static IRequestApi getInstance() {
        if (instance == null) {
            synchronized (IRequestApi.class) {
                if (instance == null) {
                    try {
                        // Needs a public no-argument constructor. ClassNotFoundException and other
                        // reflective exceptions become IllegalStateException, and because instance
                        // stays null, a later call tries again.
                        instance = (IRequestApi) Class.forName(IMPL_CLASS).getConstructor().newInstance();
                    } catch (Exception e) {
                        throw new IllegalStateException("找不到实现类：" + IMPL_CLASS, e);
                    }
                }
            }
        }
        return instance;
    }

    public abstract void login(Activity context, ChannelLoginResult loginResult, OnRequestListener listener);

    public abstract void pay(Activity context, OrderParam orderParam, OnRequestListener listener);

    /**
     * Takes a plain Context rather than an Activity, unlike the other three calls.
     */
    public abstract void requestDeliver(Context context, String receipt, String transactionId, String packageName,
                                        String productId, String orderNo, OnRequestListener listener);

    public abstract void bindRoleId(Activity context, String userId, OnRequestListener listener);
}
