/*
 * Adapts the MiMo mediation ad SDK to the shared IAdApi, so the unify layer can load splash,
 * reward video, interstitial and banner ads through one interface. init first checks a stored
 * privacy-consent flag. It then builds the MiConfig that each load method reads to map a caller
 * codeId to a channel slot id, so init must run before any load. Each load method copies the
 * caller's params into an MMAdConfig, creates the SDK ad object, calls onCreate and then load, and
 * forwards SDK callbacks to the caller's listener. When MiTestCenter is enabled, init and the
 * reward, interstitial and banner loaders switch to fixed test values.
 */
package com.ss.unifysdk.xiaomiad;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.ss.unifysdk.adbase.IAdApi;
import com.ss.unifysdk.adbase.IAdSdkInitListener;
import com.ss.unifysdk.adbase.ZjAdApi;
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
import com.ss.unifysdk.adbase.mediation.ZjBannerAd;
import com.ss.unifysdk.adbase.mediation.ZjSplashAd;
import com.ss.unifysdk.common.SSKeep;
import com.ss.unifysdk.common.utils.LogUtil;
import com.ss.unifysdk.xiaomiad.mitest.MiTestCenter;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import java.util.List;

/**
 * desc   : 小米 广告实现类
 */
@SSKeep
public class XiaomiAdImpl implements IAdApi {

    /**
     * Built in init only once consent is found, and null until then. It holds appId, appName and
     * the log and staging flags, and its getChannelSlot maps the codeId of every load call.
     */
    private MiConfig miConfig;

    @Override
    public void init(Application app, IAdSdkInitListener listener) {
        // Without the stored consent flag the SDK is never touched and the caller gets code
        // -1901001. onUserAgree can run init again after consent is given.
        if (!checkUserAgreePrivacy(app)) {
            LogUtil.d("还没有同意 用户隐私政策");
            listener.onFailed(-1901001, "初始化SDK失败，需要先同意隐私政策");
            return;
        }
        LogUtil.d("用户同意隐私政策，开始初始化");
        miConfig = new MiConfig(app);

        // Test mode overrides the config before MiMoNewSdk.init reads it: logging on, staging host
        // on, and a test app id in place of the configured one.
        if (MiTestCenter.inst().isEnable()){
            LogUtil.d("小米测试环境开启,将会用测试的id参数来测试广告");
            miConfig.showLog = true;
            miConfig.useTestHost = true;
            miConfig.appId = "YOUR_XIAOMI_TEST_APP_ID";
        }

        // Log-only switch that turns on SDK debug output without changing the host or app id. It
        // can combine with test mode, where showLog is already true.
        if (MiTestCenter.inst().isLogEnable()){
            LogUtil.d("小米正式环境开启日志");
            miConfig.showLog = true;
        }

        // The SDK init listener only reports an error code on failure, so the caller's onFailed
        // gets that code with an empty message.
        MiMoNewSdk.init(app, miConfig.appId, miConfig.appName,
                new MIMOAdSdkConfig.Builder().setDebug(miConfig.showLog).setStaging(miConfig.useTestHost).build(),
                new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                LogUtil.d("小米广告sdk初始化成功");
                listener.onSuccess();
            }

            @Override
            public void onFailed(int errorCode) {
                LogUtil.d("小米广告sdk初始化失败 "  + errorCode);
                listener.onFailed(errorCode,"");
            }
        });

    }

    @Override
    public ZjSplashAd loadSplash(ZjSplashAdParams adParams, final ISplashAdListener listener) {
        // Maps the caller's codeId to this channel's slot id; an empty result means no mapping
        // exists and the ad is not requested.
        String newId = miConfig.getChannelSlot(adParams.codeId);
        if (TextUtils.isEmpty(newId)){
            listener.onError(-9999,"广告位id未找到：" + adParams.codeId);
            // This method must return a handle even when the slot is missing, so after reporting
            // -9999 it hands back a splash whose destroy does nothing.
            return new ZjSplashAd() {
                @Override
                public void destroy() {

                }
            };
        }
        if (MiTestCenter.inst().isEnable()){
            newId = "";
            LogUtil.d("小米测试环境开启,闪屏广告将会被替换成: " + newId);
        }
        MMAdSplash mmAdSplash = new MMAdSplash(adParams.context, newId);
        // onCreate is called before load, the same order each loader here uses for its SDK object.
        mmAdSplash.onCreate();

        MMAdConfig mmAdConfig  = new MMAdConfig();
        mmAdConfig.supportDeeplink = adParams.supDeekLink;

        mmAdConfig.imageHeight = adParams.expectedImageSize.height;
        mmAdConfig.imageWidth = adParams.expectedImageSize.width;

        mmAdConfig.splashAdTimeOut  = adParams.timeout;
        mmAdConfig.setSplashActivity(adParams.context);
        // The SDK is given both the host screen and the container view that the splash is drawn
        // into.
        mmAdConfig.setSplashContainer(adParams.splashContainer);
        mmAdConfig.sloganColor = adParams.xiaoMiSloganColor;

        // Splash callbacks map one to one onto ISplashAdListener. No loaded-ad object comes back,
        // and the XiaomiSplashAd below is returned without waiting for the load result.
        mmAdSplash.load(mmAdConfig,new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdSkip() {
                LogUtil.d("开屏广告 skip");
                listener.onAdSkip();
            }

            @Override
            public void onError(MMAdError mmAdError) {
                int code = mmAdError.errorCode;
                String msg = mmAdError.errorMessage;
                // A null SDK message becomes an empty string so listeners get a non-null message;
                // each load-error callback in this class does the same.
                if (msg == null){
                    msg = "";
                }
                LogUtil.d("开屏广告 code = " + code + " msg " + msg);
                listener.onError(code,msg);
            }

            @Override
            public void onAdShow() {
                LogUtil.d("开屏广告 show");
                listener.onAdShow();
            }

            @Override
            public void onAdClicked() {
                LogUtil.d("开屏广告 click");
                listener.onAdClick();
            }

            @Override
            public void onAdDismissed() {
                LogUtil.d("开屏广告 dismiss");
                listener.onAdDismissed();
            }
        });
        return new XiaomiSplashAd();
    }

    @Override
    public void loadRewardVideo(ZjRewardAdParams adParams, final IRewardVideoAdListener listener) {
        String newId = miConfig.getChannelSlot(adParams.codeId);
        if (TextUtils.isEmpty(newId)){
            listener.onError(-9999,"广告位id未找到：" + adParams.codeId);
            return;
        }
        MMAdConfig mmAdConfig  = new MMAdConfig();
        mmAdConfig.supportDeeplink = adParams.supDeekLink;

        mmAdConfig.imageHeight = adParams.expectedImageSize.height;
        mmAdConfig.imageWidth = adParams.expectedImageSize.width;

        // For reward video the view size mirrors the expected image size, so a 1080x1920 request
        // sets both the image and the view to 1080x1920.
        mmAdConfig.viewHeight = adParams.expectedImageSize.height;
        mmAdConfig.viewWidth = adParams.expectedImageSize.width;

        mmAdConfig.rewardCount  = adParams.rewardAmount;
        mmAdConfig.rewardName = adParams.rewardName;
        mmAdConfig.userId = adParams.userId;

        mmAdConfig.setRewardVideoActivity(adParams.context);

        // isHorizontal sets the video orientation and also picks which test slot is used below
        // when test mode is on.
        mmAdConfig.videoOrientation = adParams.isHorizontal()? MMAdConfig.Orientation.ORIENTATION_HORIZONTAL: MMAdConfig.Orientation.ORIENTATION_VERTICAL;

        // The mapped slot is replaced only after the mapping check above has passed, so a codeId
        // with no mapping still fails with -9999 in test mode.
        if (MiTestCenter.inst().isEnable()){
            if (adParams.isHorizontal()){
                newId = "feff23d4d67802626433de32bd1b327d";//测试横版激励广告位id
            }else {
                newId = "95297e164e1dfb6c0ce4a2eaf61cc791";//测试竖版激励广告位id
            }
            LogUtil.d("小米测试环境开启,激励视频将会被替换成: " + newId);
        }

        // Built on the application context; the activity is passed separately through
        // setRewardVideoActivity on the config.
        MMAdRewardVideo mmAdRewardVideo = new MMAdRewardVideo(adParams.context.getApplicationContext(), newId);
        mmAdRewardVideo.onCreate();
        mmAdRewardVideo.load(mmAdConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                LogUtil.d("onRewardVideoAdLoaded success");
                // The loaded SDK ad is wrapped in XiaomiRewardVideoAd; showing and interaction
                // events go through that wrapper, not through this listener.
                listener.onRewardVideoAdLoad(new XiaomiRewardVideoAd(mmRewardVideoAd));
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                int code = mmAdError.errorCode;
                String msg = mmAdError.errorMessage;
                if (msg == null){
                    msg = "";
                }
                LogUtil.d("onRewardVideoAdLoadError code = " + code + " msg " + msg);
                listener.onError(code,msg);
            }
        });
    }

    @Override
    public void loadInterstitial(ZjInterstitialAdParams adParams, final IInterstitialListener listener) {
        String newId = miConfig.getChannelSlot(adParams.codeId);
        if (TextUtils.isEmpty(newId)){
            listener.onError(-9999,"广告位id未找到：" + adParams.codeId);
            return;
        }
        MMAdConfig mmAdConfig  = new MMAdConfig();
        mmAdConfig.supportDeeplink = adParams.supDeekLink;

        mmAdConfig.imageHeight = adParams.expectedImageSize.height;
        mmAdConfig.imageWidth = adParams.expectedImageSize.width;

        mmAdConfig.viewWidth = adParams.expectedImageSize.width;
        mmAdConfig.viewHeight = adParams.expectedImageSize.height;

        mmAdConfig.setInsertActivity(adParams.context);


        // Same orientation choice as reward video, and it likewise selects the test slot below.
        mmAdConfig.videoOrientation = adParams.isHorizontal()? MMAdConfig.Orientation.ORIENTATION_HORIZONTAL: MMAdConfig.Orientation.ORIENTATION_VERTICAL;

        // Same orientation-based test-slot swap as reward video, applied after the mapping check.
        if (MiTestCenter.inst().isEnable()){
            if (adParams.isHorizontal()){
                newId = "756c0d2cdb935266522249c90ca04dbe";//测试横版插屏广告位id
            }else {
                newId = "b539ee9934e2e869c6aced477a02fa0e";//测试竖版插屏广告位id
            }
            LogUtil.d("小米测试环境开启,插屏视频将会被替换成: " + newId);
        }

        // Like reward video, the SDK object gets the application context, and the activity goes in
        // through setInsertActivity.
        MMAdFullScreenInterstitial mmAdFullScreenInterstitial = new MMAdFullScreenInterstitial(adParams.context.getApplicationContext(), newId);
        mmAdFullScreenInterstitial.onCreate();
        mmAdFullScreenInterstitial.load(mmAdConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                LogUtil.d("onFullScreenInterstitialAdLoaded" );
                // The caller receives a XiaomiInterstitialVideoAd wrapper around the SDK ad, and
                // it shows the ad later through that wrapper.
                listener.onInterstitialAdLoad(new XiaomiInterstitialVideoAd(mmFullScreenInterstitialAd));
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                int code = mmAdError.errorCode;
                String msg = mmAdError.errorMessage;
                if (msg == null){
                    msg = "";
                }
                LogUtil.d("onFullScreenInterstitialAdLoadError code = " + code + " msg " + msg);
                listener.onError(code,msg);
            }
        });
    }

    @Override
    public void loadNative(ZjNativeAdParams adParams, INativeAdListener listener) {
    }

    @Override
    public void loadBanner(ZjBannerAdParams adParams, final IBannerAdListener listener) {
        String newId = miConfig.getChannelSlot(adParams.codeId);
        if (TextUtils.isEmpty(newId)){
            listener.onError(-9999,"广告位id未找到：" + adParams.codeId);
            return;
        }

        // One banner test slot serves both orientations, unlike reward and interstitial.
        if (MiTestCenter.inst().isEnable()){
            newId = "28e12557924f47bcde1fb4122527a6bc";//测试横幅广告位id
            LogUtil.d("小米测试环境开启,插屏视频将会被替换成: " + newId);
        }
        // Unlike reward and interstitial, the banner object is built with adParams.context itself
        // rather than its application context.
        MMAdBanner mmAdBanner  = new MMAdBanner(adParams.context, newId);
        mmAdBanner.onCreate();

        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = adParams.supDeekLink;

        mmAdConfig.imageWidth = adParams.expectedImageSize.width;
        mmAdConfig.imageHeight = adParams.expectedImageSize.height;
        // The view size is fixed at 640x90 whatever the request; only the image size follows
        // expectedImageSize.
        mmAdConfig.viewWidth = 640;
        mmAdConfig.viewHeight = 90;

        mmAdConfig.setBannerContainer(adParams.bannerContainer);
        mmAdConfig.setBannerActivity(adParams.context);

        mmAdBanner.load(mmAdConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                LogUtil.d("onBannerAdLoaded");
                // Only the first returned banner is used; a null or empty list is reported as code
                // -100.
                if (list != null && list.size() > 0){
                    final MMBannerAd ad = list.get(0);
                    // onAdLoad runs before show, so the caller already holds a handle whose
                    // destroy reaches the SDK banner even if rendering then fails.
                    listener.onAdLoad(new ZjBannerAd() {
                        @Override
                        public void destroy() {
                            ad.destroy();
                        }
                    });
                    // The banner is shown at once into the container set on the config. Show,
                    // click, dismiss and render-failure events all go to the same listener as load
                    // errors.
                    ad.show(new MMBannerAd.AdBannerActionListener() {
                        @Override
                        public void onAdShow() {
                            listener.onAdShow();
                        }

                        @Override
                        public void onAdClicked() {
                            listener.onAdClick();
                        }

                        @Override
                        public void onAdDismissed() {
                            listener.onAdDismissed();
                        }

                        @Override
                        public void onAdRenderFail(int errorCode, String errorMessage) {
                            listener.onError(errorCode,errorMessage);
                        }
                    });
                }else {
                    listener.onError(-100,"load ad count = 0");
                }
            }

            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                int code = mmAdError.errorCode;
                String msg = mmAdError.errorMessage;
                if (msg == null){
                    msg = "";
                }
                LogUtil.d("onBannerAdLoadError code = " + code + " msg " + msg);
                listener.onError(code,msg);
            }
        });
    }

    /**
     * 检测用户是否同意隐私政策
     */
    private boolean checkUserAgreePrivacy(Context context){
        // Any exception while reading the preferences is logged and treated as no consent.
        try {
            // A missing key reads as false, which means no consent.
            SharedPreferences sharedPreferences = context.getSharedPreferences("one_privacy", Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean("one_privacy_user_agree", false);
        } catch (Throwable throwable){
            LogUtil.d("checkUserAgreePrivacy exception " + Log.getStackTraceString(throwable));
        }
        return false;
    }

    /**
     * 用户同意隐私政策后调用，尝试初始化广告sdk
     */
    public static void onUserAgree(Application app){
        LogUtil.d("XiaomiAdImpl get user agree message,try init");
        // Routes through the shared ZjAdApi instance instead of calling init on this class. The
        // outcome is only logged, and nothing is returned to the caller.
        ZjAdApi.getInstance().init(app, new IAdSdkInitListener() {
            @Override
            public void onSuccess() {
                LogUtil.d("XiaomiAdImpl init success");
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtil.d("XiaomiAdImpl init fail code " + code + "msg " + msg);
            }
        });
    }
}
