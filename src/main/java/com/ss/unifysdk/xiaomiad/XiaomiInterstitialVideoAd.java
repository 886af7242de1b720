/*
 * Wraps a Xiaomi full-screen interstitial so the shared ad layer can show it through
 * ZjInterstitialAd. show hands the call to TaskExecutor.executor instead of calling the ad
 * directly.
 */
package com.ss.unifysdk.xiaomiad;

import android.app.Activity;

import app.unify.sdk.core.thread.TaskExecutor;

import com.ss.unifysdk.adbase.mediation.ZjInterstitialAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class XiaomiInterstitialVideoAd implements ZjInterstitialAd {

    private MMFullScreenInterstitialAd mmFullScreenInterstitialAd;

    public XiaomiInterstitialVideoAd(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
        this.mmFullScreenInterstitialAd = mmFullScreenInterstitialAd;
    }

    @Override
    public void show(final Activity activity) {
        // The ad is shown on the main thread, whatever thread the game calls from.
        TaskExecutor.executor.execute(new Runnable() {
            @Override
            public void run() {
                mmFullScreenInterstitialAd.showAd(activity);
            }
        });
    }

    @Override
    public void destroy() {

    }
}
