/*
 * Reports only a failed missing-order query, with a code and a message.
 */
package com.ss.unifysdk.common.cp.callback;

import com.ss.unifysdk.common.SSKeep;

/**
 * 查询漏单回调
 */
@SSKeep
public interface ZjMissOrderCallBack {
    public void onQueryFail(int code, String msg);
}
