/*
 * Pay outcome: success without data, failure with a code and message, or cancellation with a
 * message.
 */
package com.ss.unifysdk.common.cp.callback;

import com.ss.unifysdk.common.SSKeep;

/**
 * 支付回调
 */
@SSKeep
public interface ZjPayCallBack {
    public void onPaySuccess();

    public void onPayFail(int code, String msg);

    public void onPayCancel(String msg);
}
