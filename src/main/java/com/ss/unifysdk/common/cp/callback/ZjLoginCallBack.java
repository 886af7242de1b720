/*
 * Login has three outcomes: success with a LoginResult, failure with a code and message, or
 * cancellation with only a message.
 */
package com.ss.unifysdk.common.cp.callback;

import com.ss.unifysdk.common.SSKeep;
import com.ss.unifysdk.common.cp.bean.LoginResult;

/**
 * 登录回调
 */
@SSKeep
public interface ZjLoginCallBack {
    public void onLoginSuccess(LoginResult result);

    public void onLoginFail(int code, String msg);

    public void onLoginCancel(String msg);
}
