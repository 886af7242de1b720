/*
 * Reports a successful verification with a state int; there is no failure method.
 */
package com.ss.unifysdk.common.cp.callback;

import com.ss.unifysdk.common.SSKeep;

/**
 * 实名认证回调
 */
@SSKeep
public interface ZjDoRealNameCallBack {
    public void onVerifiedSuccess(int state);
}
