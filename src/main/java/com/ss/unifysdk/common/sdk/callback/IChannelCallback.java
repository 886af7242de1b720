/*
 * Callbacks that a channel SDK adapter fires back into the shared layer for init, login, logout,
 * payment, exit and anti-addiction events.
 */
package com.ss.unifysdk.common.sdk.callback;

import com.ss.unifysdk.common.SSKeep;
import com.ss.unifysdk.common.sdk.bean.ChannelLoginResult;

/**
 * 渠道 sdk 回调给中间层
 */
@SSKeep
public interface IChannelCallback {
    void onInitSuccess();

    void onInitFail(String msg);

    void onLoginSuccess(ChannelLoginResult loginResult);

    void onLoginFail(int errorCode, String msg);

    void onLoginCancel(String msg);

    /**
     * Logout is reported as a single flag, with no error code or message.
     */
    void onLogout(boolean success);

    void onPaySuccess();

    void onPayFail(int errorCode, String msg);

    void onPayCancel(String msg);

    void onChannelExit();

    void onGameExit();

    void onTriggerAntiAddiction(int totalLeftTime, String triggerTime);
}
