/*
 * Login data passed to ZjLoginCallBack and ZjAccountCallBack. toString prints only the open id and
 * leaves accessToken and secretKey out of its text.
 */
package com.ss.unifysdk.common.cp.bean;

import com.ss.unifysdk.common.SSKeep;

/**
 * 登录结果
 */
@SSKeep
public class LoginResult {
    public String accessToken;
    public String openId;
    public String secretKey;

    public LoginResult(String accessToken, String openId, String secretKey) {
        this.accessToken = accessToken;
        this.openId = openId;
        this.secretKey = secretKey;
    }

    @Override
    public String toString() {
        return "LoginResult{openId='" + openId + "'}";
    }
}
