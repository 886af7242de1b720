/*
 * Reports the logout result as a single boolean, with no error detail.
 */
package com.ss.unifysdk.common.cp.callback;

import com.ss.unifysdk.common.SSKeep;

/**
 * 登出回调
 */
@SSKeep
public interface ZjLogoutCallBack {
    public void onLogout(boolean success);
}
