/*
 * Channel-side account changes: a switch delivers the new LoginResult, and a logout carries no
 * data.
 */
package com.ss.unifysdk.common.cp.callback;

import com.ss.unifysdk.common.SSKeep;
import com.ss.unifysdk.common.cp.bean.LoginResult;

/**
 * 渠道账号变更回调
 */
@SSKeep
public interface ZjAccountCallBack {
    public void onChannelSwitchAccount(LoginResult result);

    public void onChannelLogout();
}
