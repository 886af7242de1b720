// Stand-in for the AppLog SDK (analytics service): log sink set through InitConfig.
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable throwable);
}
