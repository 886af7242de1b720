/*
 * Forwards ad requests to a channel-specific IAdApi that is created by reflection. init maps the
 * channel ID to a class name through ChannelEnum, instantiates that class, and relays its init
 * result while recording it in initSuccess. Each load method first makes sure init has succeeded,
 * calling itself again once it has. It then passes the params through TestAdApi.inject and hands
 * the request to adApi. Banner and splash listeners are wrapped by their factories before use.
 * Splash loads run on the caller's thread, while every other load is queued on TaskExecutor.
 */
package com.ss.unifysdk.adbase;

import app.config.SdkConfig;
import app.unify.sdk.core.thread.TaskExecutor;

import android.app.Application;

import com.ss.unifysdk.adbase.adapter.banner.BannerAdFactory;
import com.ss.unifysdk.adbase.adapter.splash.SplashAdFactory;
import com.ss.unifysdk.adbase.adapter.splash.ZjSplashAdAdapter;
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
import com.ss.unifysdk.base.constant.ChannelEnum;
import com.ss.unifysdk.common.utils.LogUtil;

public class ZjAdApiImpl extends ZjAdApi {
    /**
     * Assigned by init. Stays null if the class lookup, cast or instantiation fails.
     */
    public IAdApi adApi;
    /**
     * Written by the init callbacks and read by every load method. Being volatile makes a write on
     * one thread visible to loads on other threads.
     */
    public volatile boolean initSuccess = false;


    @Override
    public void init(Application application, IAdSdkInitListener listener) {
        // Once initialized, success is reported at once and the channel SDK is not initialized
        // again.
        if (initSuccess) {
            LogUtil.d("");
            listener.onSuccess();
            return;
        }
        TestAdApi.getInstance().showTips();
        String channel = SdkConfig.getChannelId(application);
        String className = ChannelEnum.getAdClassName(channel);

        try {
            // The named class must have an accessible no-argument constructor for newInstance, and
            // must implement IAdApi for the cast.
            Class<?> clazz = Class.forName(className);
            adApi = (IAdApi) clazz.newInstance();
            // The wrapper records the outcome in initSuccess before passing it on, so a load
            // retried from onSuccess sees the flag already set.
            adApi.init(application, new IAdSdkInitListener() {
                @Override
                public void onFailed(int errCode, String msg) {
                    initSuccess = false;
                    listener.onFailed(errCode, msg);
                }

                @Override
                public void onSuccess() {
                    initSuccess = true;
                    listener.onSuccess();
                }
            });
        } catch (Throwable t) {
            LogUtil.e("" + t.getMessage());
            initSuccess = false;
            t.printStackTrace();
            listener.onFailed(-1901001, "" + t.getMessage());
        }

    }

    @Override
    public boolean isInitSuccess() {
        return initSuccess;
    }

    @Override
    public void loadBanner(ZjBannerAdParams params, IBannerAdListener listener) {
        // Until init succeeds, the request is parked in an init callback and retried in full on
        // success. On failure the listener gets -1901001 with an empty message instead of the init
        // error.
        if (!isInitSuccess()) {
            init(params.context.getApplication(), new IAdSdkInitListener() {
                @Override
                public void onSuccess() {
                    loadBanner(params, listener);
                }

                @Override
                public void onFailed(int errCode, String msg) {
                    listener.onError(-1901001, "");
                }
            });
            return;
        }
        TestAdApi.getInstance().inject(params);
        // Wrapping happens only on the initialized path, so a retried request is wrapped once.
        final IBannerAdListener adListener = BannerAdFactory.createAdListenerAdapter(params, listener);
        if (null != adApi) {

            // The load is queued on TaskExecutor, so this method returns before the channel SDK
            // starts loading.
            TaskExecutor.executor.execute(new Runnable() {
                @Override
                public void run() {
                    adApi.loadBanner(params, adListener);
                }
            });
        }

    }

    @Override
    public void loadInterstitial(ZjInterstitialAdParams params, IInterstitialListener listener) {
        // Same init-then-retry pattern as loadBanner. Here the listener reaches adApi unwrapped.
        if (!isInitSuccess()) {
            init(params.context.getApplication(), new IAdSdkInitListener() {
                @Override
                public void onSuccess() {
                    loadInterstitial(params, listener);
                }

                @Override
                public void onFailed(int errCode, String msg) {
                    listener.onError(-1901001, "");
                }
            });
            return;
        }
        TestAdApi.getInstance().inject(params);
        if (null != adApi) {

            TaskExecutor.executor.execute(new Runnable() {
                @Override
                public void run() {
                    adApi.loadInterstitial(params, listener);
                }
            });
        }
    }

    @Override
    public void loadNative(ZjNativeAdParams params, INativeAdListener listener) {
        // Same init-then-retry pattern. The native listener is passed through unwrapped.
        if (!isInitSuccess()) {
            init(params.context.getApplication(), new IAdSdkInitListener() {
                @Override
                public void onSuccess() {
                    loadNative(params, listener);
                }

                @Override
                public void onFailed(int errCode, String msg) {
                    listener.onError(-1901001, "");
                }
            });
            return;
        }
        TestAdApi.getInstance().inject(params);
        if (null != adApi) {

            TaskExecutor.executor.execute(new Runnable() {
                @Override
                public void run() {
                    adApi.loadNative(params, listener);
                }
            });
        }
    }

    @Override
    public void loadRewardVideo(ZjRewardAdParams params, IRewardVideoAdListener listener) {
        // Same init-then-retry pattern. The reward listener is passed through unwrapped.
        if (!isInitSuccess()) {
            init(params.context.getApplication(), new IAdSdkInitListener() {
                @Override
                public void onSuccess() {
                    loadRewardVideo(params, listener);
                }

                @Override
                public void onFailed(int errCode, String msg) {
                    listener.onError(-1901001, "");
                }
            });
            return;
        }
        TestAdApi.getInstance().inject(params);
        if (null != adApi) {

            TaskExecutor.executor.execute(new Runnable() {
                @Override
                public void run() {
                    adApi.loadRewardVideo(params, listener);
                }
            });
        }
    }

    @Override
    public ZjSplashAd loadSplash(ZjSplashAdParams params, ISplashAdListener listener) {
        if (!isInitSuccess()) {
            // A handle must be returned synchronously, so this adapter is returned now and its ad
            // is filled in when the deferred load runs. Calling destroy before then does nothing.
            final ZjSplashAdAdapter adapter = new ZjSplashAdAdapter();
            init(params.context.getApplication(), new IAdSdkInitListener() {
                @Override
                public void onSuccess() {
                    adapter.ad = loadSplash(params, listener);
                }

                @Override
                public void onFailed(int errCode, String msg) {
                    listener.onError(-1901001, "");
                }
            });
            return adapter;
        }
        TestAdApi.getInstance().inject(params);
        // Splash callbacks go through the listener built by SplashAdFactory rather than the
        // caller's listener directly.
        ISplashAdListener adListener = SplashAdFactory.createAdListenerAdapter(params, listener);

        if (null != adApi) {
            // Unlike the other loads, this runs on the caller's thread, because its result is
            // returned.
            return adApi.loadSplash(params, adListener);
        } else {
            // Without adApi, a no-op handle is returned so callers always get a non-null ad.
            return new ZjSplashAd() {
                @Override
                public void destroy() {

                }
            };
        }
    }

}
