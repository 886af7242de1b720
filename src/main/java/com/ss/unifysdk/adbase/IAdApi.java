/*
 * Contract that one channel's ad module implements: an init call with a listener, then load calls
 * for splash, reward video, interstitial, native and banner ads, each reporting through its own
 * listener.
 */
package com.ss.unifysdk.adbase;

import android.app.Application;

import com.ss.unifysdk.adbase.bean.ZjBannerAdParams;
import com.ss.unifysdk.adbase.bean.ZjInterstitialAdParams;
import com.ss.unifysdk.adbase.bean.ZjNativeAdParams;
import com.ss.unifysdk.adbase.bean.ZjRewardAdParams;
import com.ss.unifysdk.adbase.bean.ZjSplashAdParams;
import com.ss.unifysdk.adbase.listener.IBannerAdListener;
import com.ss.unifysdk.adbase.listener.IInterstitialListener;
import com.ss.unifysdk.adbase.listener.INativeAdListener;
import com.ss.unifysdk.adbase.listener.IRewardVideoAdListener;
import com.ss.unifysdk.adbase.listener.ISplashAdListener;
import com.ss.unifysdk.adbase.mediation.ZjSplashAd;

/**
 * One channel's ad implementation, loaded by class name (ChannelEnum.getAdClassName).
 */
public interface IAdApi {
    void init(Application app, IAdSdkInitListener listener);

    /**
     * The only load call that returns its ad object directly. The other calls hand the ad back
     * through their listener's load callback, except native, whose listener declares only onError.
     */
    ZjSplashAd loadSplash(ZjSplashAdParams params, ISplashAdListener listener);

    void loadRewardVideo(ZjRewardAdParams params, IRewardVideoAdListener listener);

    void loadInterstitial(ZjInterstitialAdParams params, IInterstitialListener listener);

    void loadNative(ZjNativeAdParams params, INativeAdListener listener);

    void loadBanner(ZjBannerAdParams params, IBannerAdListener listener);
}
