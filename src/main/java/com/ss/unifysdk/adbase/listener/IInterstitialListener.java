/*
 * Interstitial load result: a ZjInterstitialAd to show, or an error code and message.
 */
package com.ss.unifysdk.adbase.listener;

import com.ss.unifysdk.adbase.mediation.ZjInterstitialAd;

public interface IInterstitialListener {
    void onError(int code, String msg);

    void onInterstitialAdLoad(ZjInterstitialAd ad);
}
