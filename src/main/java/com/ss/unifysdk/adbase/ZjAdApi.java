/*
 * Abstract ad facade that the game calls. getInstance returns a single ZjAdApiImpl, created lazily
 * through a holder class. The abstract methods mirror IAdApi and add isInitSuccess.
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
 * The ad entry point the game calls.
 */
public abstract class ZjAdApi {

    /**
     * The JVM initializes Holder only on the first getInstance call, which gives a thread-safe
     * lazy singleton without explicit locking.
     */
    private static class Holder {
        static final ZjAdApi INSTANCE = new ZjAdApiImpl();
    }

    public static ZjAdApi getInstance() {
        return Holder.INSTANCE;
    }

    public abstract void init(Application application, IAdSdkInitListener listener);

    public abstract boolean isInitSuccess();

    public abstract void loadBanner(ZjBannerAdParams params, IBannerAdListener listener);

    public abstract void loadInterstitial(ZjInterstitialAdParams params, IInterstitialListener listener);

    public abstract void loadNative(ZjNativeAdParams params, INativeAdListener listener);

    public abstract void loadRewardVideo(ZjRewardAdParams params, IRewardVideoAdListener listener);

    /**
     * Like IAdApi.loadSplash, this returns the splash ad handle directly rather than through the
     * listener.
     */
    public abstract ZjSplashAd loadSplash(ZjSplashAdParams params, ISplashAdListener listener);
}
