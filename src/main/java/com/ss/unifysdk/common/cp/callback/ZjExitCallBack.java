/*
 * Neither exit method carries data; which method is called tells which side performs the exit.
 */
package com.ss.unifysdk.common.cp.callback;

import com.ss.unifysdk.common.SSKeep;

/**
 * 退出回调：渠道退出或由游戏自己退出
 */
@SSKeep
public interface ZjExitCallBack {
    public void onChannelExit();

    public void onGameExit();
}
