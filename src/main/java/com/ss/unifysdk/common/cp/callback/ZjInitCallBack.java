/*
 * Init result: success with no data, or failure with only a message and no code.
 */
package com.ss.unifysdk.common.cp.callback;

import com.ss.unifysdk.common.SSKeep;

/**
 * 初始化回调
 */
@SSKeep
public interface ZjInitCallBack {
    public void onInitSuccess();

    public void onInitFail(String msg);
}
