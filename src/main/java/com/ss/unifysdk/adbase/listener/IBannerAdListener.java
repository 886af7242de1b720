/*
 * Banner event callbacks. onAdLoad hands over a ZjBannerAd, and onError passes a code and a
 * message.
 */
package com.ss.unifysdk.adbase.listener;

import com.ss.unifysdk.adbase.mediation.ZjBannerAd;

public interface IBannerAdListener {
    void onError(int code, String msg);

    void onAdLoad(ZjBannerAd ad);

    void onAdShow();

    void onAdClick();

    void onAdDismissed();
}
