/*
 * Immutable config built through Builder. useLogin defaults to true, and useLoginNewApi(false) is
 * the only way to turn it off.
 */
package com.ss.unifysdk.common.cp.config;

import com.ss.unifysdk.common.SSKeep;

/**
 * 接入方的 sdk 配置
 */
@SSKeep
public class ZjSdkConfig {
    private final boolean useLogin;

    /**
     * Private, so instances come only from Builder.build. The flag is copied at build time, so
     * later changes to the builder do not affect configs already built.
     */
    private ZjSdkConfig(Builder builder) {
        this.useLogin = builder.useLogin;
    }

    /**
     * Whether the game uses the SDK's login API (resource zj_useLogin).
     */
    public boolean useLogin() {
        return useLogin;
    }

    @SSKeep
    public static class Builder {
        private boolean useLogin = true;

        public Builder useLoginNewApi(boolean useLogin) {
            this.useLogin = useLogin;
            return this;
        }

        public ZjSdkConfig build() {
            return new ZjSdkConfig(this);
        }
    }
}
