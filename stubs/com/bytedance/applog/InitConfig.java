// Stand-in for the AppLog SDK (analytics service): init settings.
package com.bytedance.applog;

public class InitConfig {
    public final String appId;
    public final String channel;
    public boolean enablePlay;
    public boolean abEnable;
    public boolean autoStart;
    public ILogger logger;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }

    public void setAbEnable(boolean abEnable) {
        this.abEnable = abEnable;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }
}
