/*
 * Reward video load result: a ZjRewardVideoAd, or an error code and message.
 */
package com.ss.unifysdk.adbase.listener;

import com.ss.unifysdk.adbase.mediation.ZjRewardVideoAd;

public interface IRewardVideoAdListener {
    void onError(int code, String msg);

    void onRewardVideoAdLoad(ZjRewardVideoAd ad);
}
