// Stand-in for the Xiaomi ad SDK (ad service): the init result callback.
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int errorCode);
}
