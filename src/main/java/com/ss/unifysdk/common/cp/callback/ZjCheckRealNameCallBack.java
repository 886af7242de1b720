/*
 * Delivers the real-name verification state as a single int code.
 */
package com.ss.unifysdk.common.cp.callback;

import com.ss.unifysdk.common.SSKeep;

/**
 * 实名认证查询回调
 */
@SSKeep
public interface ZjCheckRealNameCallBack {
    public void onState(int state);
}
