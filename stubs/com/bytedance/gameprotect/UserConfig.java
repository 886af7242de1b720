// Stand-in for the GameProtect SDK (security service): init settings.
package com.bytedance.gameprotect;

import android.content.Context;

public class UserConfig {
    public final Context context;
    public final String appId;
    public final int region;
    public final boolean sandbox;
    public final boolean accountless;

    UserConfig(Builder b) {
        context = b.context;
        appId = b.appId;
        region = b.region;
        sandbox = b.sandbox;
        accountless = b.accountless;
    }

    public static class Builder {
        final Context context;
        final String appId;
        int region;
        boolean sandbox;
        boolean accountless;

        public Builder(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        public Builder setRegion(int region) {
            this.region = region;
            return this;
        }

        public Builder setSandbox(boolean sandbox) {
            this.sandbox = sandbox;
            return this;
        }

        public Builder setAccountless(boolean accountless) {
            this.accountless = accountless;
            return this;
        }

        public UserConfig build() {
            return new UserConfig(this);
        }
    }
}
