/*
 * Bind outcome: success with no data, or failure with a message.
 */
package com.ss.unifysdk.common.cp.callback;

import com.ss.unifysdk.common.SSKeep;

/**
 * 绑定角色回调
 */
@SSKeep
public interface ZjBindSdkAccountCallBack {
    public void onBindSuccess();

    public void onBindFail(String msg);
}
