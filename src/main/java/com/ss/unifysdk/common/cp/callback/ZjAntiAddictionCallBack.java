/*
 * Callback that reports an anti-addiction trigger with its type, level and message.
 */
package com.ss.unifysdk.common.cp.callback;

import com.ss.unifysdk.common.SSKeep;

/**
 * 防沉迷查询回调
 */
@SSKeep
public interface ZjAntiAddictionCallBack {
    public void onTriggerAntiAddiction(String type, int level, String msg);
}
