/*
 * Drives the ad API end to end under Robolectric. Each test launches the game activity and usually
 * gives user consent through the SDK, which initialises the ad layer. It then loads splash, reward
 * video, interstitial, banner or native ads and checks what the listener records, which slot ids
 * are used and which views appear. The shared Heard listener adds one word per callback to a
 * per-test list, and waitUntil idles the main looper until asynchronous callbacks arrive. Statics
 * that the base class does not reset are put back after each test.
 */
package com.ss.unifysdk.adbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import app.config.SdkConfig;

import com.ss.unifysdk.SdkTestBase;
import com.ss.unifysdk.adbase.bean.*;
import com.ss.unifysdk.adbase.hwads.HwBannerAdSize;
import com.ss.unifysdk.adbase.listener.*;
import com.ss.unifysdk.adbase.mediation.*;
import com.ss.unifysdk.unity.UnityHelper;
import com.ss.unifysdk.usdk.ZjSdkApi;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class AdsTest extends SdkTestBase {
    /**
     * JUnit makes a new instance for each test, so the list starts empty every time; listeners
     * append in callback order, which the string assertions compare exactly.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * A singleton whose initSuccess flag the base class clears before each test, so every test
     * starts with the ad layer uninitialised.
     */
    private final ZjAdApi api = ZjAdApi.getInstance();

    @After
    public void restoreStandIns() {
        // The base class resets neither flag, so a test that consented would otherwise leave the
        // next one starting with the ad SDK already initialised.
        MiCommplatform.userAgreed = false;
        MiMoNewSdk.initialized = false;
    }

    /**
     * Consent is what starts the ad init, and the assertion checks that it finished inside
     * onUserAgreed itself, with no looper idling.
     */
    private Activity agreed() {
        Activity activity = launch();
        ZjSdkApi.getInstance().onUserAgreed(activity);
        assertTrue(api.isInitSuccess());
        return activity;
    }

    /**
     * Returns the same object typed as passed, so callers keep access to fields such as horizontal
     * or bannerContainer after the common ones are filled.
     */
    private <T extends ZjAdParams> T params(T p, Activity activity, String codeId) {
        p.context = activity;
        p.codeId = codeId;
        return p;
    }

    /** One listener for every ad type: it records what it hears. */
    private class Heard implements ISplashAdListener, IRewardVideoAdListener, IInterstitialListener,
            IBannerAdListener, INativeAdListener, ZjRewardVideoAd.InteractionCallback {
        /**
         * The last ad handed to any load callback; tests poll it to know that an asynchronous load
         * has finished.
         */
        Object ad;
        public void onError(int code, String msg) { heard.add("error " + code); }
        public void onAdClick() { heard.add("click"); }
        public void onAdDismissed() { heard.add("dismissed"); }
        public void onAdShow() { heard.add("show"); }
        public void onAdSkip() { heard.add("skip"); }
        public void onRewardVideoAdLoad(ZjRewardVideoAd a) { ad = a; heard.add("load"); }
        public void onInterstitialAdLoad(ZjInterstitialAd a) { ad = a; heard.add("load"); }
        public void onAdLoad(ZjBannerAd a) { ad = a; heard.add("load"); }
        public void onVideoPlayStart() { heard.add("start"); }
        public void onAdClick(long time) { heard.add("click"); }
        public void onVideoPlayError(int code, String msg) { heard.add("play error " + code); }
        public void onVideoPlayComplete() { heard.add("complete"); }
        public void onVideoPlayClose(long time) { heard.add("close"); }
        public void onReward() { heard.add("reward"); }
        public void onVideoPlaySkip() { heard.add("skip"); }
    }

    @Test
    public void consentStoresItTellsTheGameCenterAndRetriesTheAdInit() throws Exception {
        Activity activity = launch();
        // Cleared after launch so that the later check that it stays false reflects only what init
        // does before consent.
        MiMoNewSdk.initialized = false;
        api.init(RuntimeEnvironment.getApplication(), new IAdSdkInitListener() {
            public void onSuccess() { heard.add("init ok"); }
            public void onFailed(int code, String msg) { heard.add("init " + code); }
        });
        api.loadRewardVideo(params(new ZjRewardAdParams(), activity, "reward"), new Heard());
        // Before consent the init fails, and the load waiting on it fails with the same code, so
        // two entries in that order are expected.
        waitUntil(() -> heard.size() == 2);
        assertEquals("[init -1901001, error -1901001]", heard.toString());
        assertFalse(api.isInitSuccess());
        assertFalse(MiMoNewSdk.initialized);

        // Consent saves the agreement in shared preferences and passes it to the game center. It
        // also retries the ad init, which now succeeds with the configured app id and the app's
        // name.
        ZjSdkApi.getInstance().onUserAgreed(activity);
        assertTrue(activity.getSharedPreferences("one_privacy", 0).getBoolean("one_privacy_user_agree", false));
        assertTrue(MiCommplatform.userAgreed);
        assertTrue(api.isInitSuccess());
        assertTrue(MiMoNewSdk.initialized);
        assertEquals("2882303761500000000", MiMoNewSdk.lastAppId);
        assertEquals("ZjUnityGame", MiMoNewSdk.lastAppName);
    }

    @Test
    public void aMissingChannelAdapterFailsTheInitAndTheWaitingLoad() {
        Activity activity = launch();
        // An unknown channel has no adapter; the assertion runs without idling the looper, so both
        // failures arrive within the calls themselves.
        SdkConfig.channelId = "nochannel";
        try {
            api.init(RuntimeEnvironment.getApplication(), new IAdSdkInitListener() {
                public void onSuccess() { heard.add("init ok"); }
                public void onFailed(int code, String msg) { heard.add("init " + code); }
            });
            api.loadBanner(params(new ZjBannerAdParams(), activity, "banner"), new Heard());
        } finally {
            SdkConfig.channelId = null;
        }
        assertEquals("[init -1901001, error -1901001]", heard.toString());
    }

    @Test
    public void splashShowsOnTheWindowAndIsRemovedAfterDismiss() throws Exception {
        Activity activity = agreed();
        ZjSplashAdParams p = params(new ZjSplashAdParams(), activity, "splash");
        // Builds the splash container, tags it and attaches it to the window before any ad is
        // loaded.
        UnityHelper.setSplashParams(activity, p);
        ViewGroup container = p.splashContainer;
        assertEquals("zjWindow", container.getTag());
        assertNotNull(container.getParent());

        // The splash both shows and is dismissed inside loadSplash, but detaching the container is
        // posted to the main looper, hence the wait.
        assertNotNull(api.loadSplash(p, new Heard()));
        assertEquals("[show, dismissed]", heard.toString());
        waitUntil(() -> container.getParent() == null);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void rewardVideoLoadsThenShowsThroughToReward() throws Exception {
        Activity activity = agreed();
        Heard listener = new Heard();
        api.loadRewardVideo(params(new ZjRewardAdParams(), activity, "reward"), listener);
        // The load answers asynchronously, and the code "reward" is mapped to the channel's own
        // slot id.
        waitUntil(() -> listener.ad != null);
        assertEquals("mi_reward_slot_01", MMAdRewardVideo.lastSlotId);

        ZjRewardVideoAd ad = (ZjRewardVideoAd) listener.ad;
        // The interaction callback is set after the load, and the whole sequence from show to
        // close is recorded in order.
        ad.setInteractionCallback(listener);
        ad.show(activity);
        waitUntil(() -> heard.contains("close"));
        assertEquals("[load, show, start, complete, reward, close]", heard.toString());
    }

    @Test
    public void interstitialLoadsAndShowsOnTheMainThread() throws Exception {
        Activity activity = agreed();
        Heard listener = new Heard();
        api.loadInterstitial(params(new ZjInterstitialAdParams(), activity, "interstitial"), listener);
        waitUntil(() -> listener.ad != null);
        assertEquals("mi_interstitial_slot_01", MMAdFullScreenInterstitial.lastSlotId);

        // The show counter is static and keeps counts from earlier tests, so the expected value is
        // taken relative to this snapshot.
        int shown = MMFullScreenInterstitialAd.showCount;
        MMFullScreenInterstitialAd.shownOnMainThread = false;
        // Calling show from another thread, as the game thread would, must still make the real
        // show run on the main thread. join only ensures the call has returned; the wait then
        // idles the looper until the posted show runs.
        Thread game = new Thread(() -> ((ZjInterstitialAd) listener.ad).show(activity));
        game.start();
        game.join();
        waitUntil(() -> MMFullScreenInterstitialAd.showCount == shown + 1);
        assertTrue(MMFullScreenInterstitialAd.shownOnMainThread);
    }

    @Test
    public void bannerGoesInTheDefaultBottomContainerAndIsRemoved() throws Exception {
        Activity activity = agreed();
        ViewGroup content = activity.findViewById(android.R.id.content);
        int before = content.getChildCount();
        ZjBannerAdParams p = params(new ZjBannerAdParams(), activity, "banner");
        // No layout with this name exists, so the banner falls back to the default container, held
        // by a wrapper added to the activity's content view. With the value 7 the size resolves to
        // 728 by 90.
        UnityHelper.setBannerParams(activity, p, 7, "no_such_banner_layout");
        assertSame(HwBannerAdSize.BANNER_SIZE_728_90, p.hwBannerAdSize);
        ViewGroup holder = (ViewGroup) p.bannerContainer.getParent();
        assertSame(content, holder.getParent());

        Heard listener = new Heard();
        api.loadBanner(p, listener);
        // Success means the listener hears load and then show, and the banner view sits as the
        // single child of the container.
        waitUntil(() -> heard.contains("show"));
        assertEquals("[load, show]", heard.toString());
        assertEquals("mi_banner_slot_01", MMAdBanner.lastSlotId);
        assertEquals(1, p.bannerContainer.getChildCount());

        // Removing the banner detaches the wrapper, leaving the content view with its earlier
        // child count.
        UnityHelper.removeBannerView(activity);
        assertNull(holder.getParent());
        assertEquals(before, content.getChildCount());
    }

    @Test
    public void nativeIsHandedToTheXiaomiChannelWhichDoesNothing() throws Exception {
        Activity activity = agreed();
        api.loadNative(params(new ZjNativeAdParams(), activity, "native"), new Heard());
        // A condition that holds at once still idles the main looper once, so any posted callback
        // would be recorded before the empty check.
        waitUntil(() -> true);
        assertEquals("[]", heard.toString());
    }

    @Test
    public void unknownSlotsFailAndTestModeUsesTheTestSlots() throws Exception {
        // Must be set before consent, because the ad init reads it then to pick the test app id
        // and a staging, debug config.
        SdkConfig.testAdEnabled = true;
        Activity activity = agreed();
        assertEquals("YOUR_XIAOMI_TEST_APP_ID", MiMoNewSdk.lastAppId);
        assertTrue(MiMoNewSdk.lastConfig.staging);
        assertTrue(MiMoNewSdk.lastConfig.debug);

        Heard listener = new Heard();
        // Codes with no slot mapping fail with the same error for each of the four ad types.
        api.loadSplash(params(new ZjSplashAdParams(), activity, "nope"), listener);
        api.loadRewardVideo(params(new ZjRewardAdParams(), activity, "nope"), listener);
        api.loadInterstitial(params(new ZjInterstitialAdParams(), activity, "nope"), listener);
        api.loadBanner(params(new ZjBannerAdParams(), activity, "nope"), listener);
        waitUntil(() -> heard.size() == 4);
        assertEquals("[error -9999, error -9999, error -9999, error -9999]", heard.toString());

        ZjRewardAdParams reward = params(new ZjRewardAdParams(), activity, "reward");
        api.loadRewardVideo(reward, listener);
        // Each load is asynchronous, so the wait is on the recorded slot id. Setting horizontal on
        // the same params selects a different test slot for reward video and for interstitial.
        waitUntil(() -> "95297e164e1dfb6c0ce4a2eaf61cc791".equals(MMAdRewardVideo.lastSlotId));
        reward.horizontal = true;
        api.loadRewardVideo(reward, listener);
        waitUntil(() -> "feff23d4d67802626433de32bd1b327d".equals(MMAdRewardVideo.lastSlotId));
        ZjInterstitialAdParams insert = params(new ZjInterstitialAdParams(), activity, "interstitial");
        api.loadInterstitial(insert, listener);
        waitUntil(() -> "b539ee9934e2e869c6aced477a02fa0e".equals(MMAdFullScreenInterstitial.lastSlotId));
        insert.horizontal = true;
        api.loadInterstitial(insert, listener);
        waitUntil(() -> "756c0d2cdb935266522249c90ca04dbe".equals(MMAdFullScreenInterstitial.lastSlotId));
        api.loadBanner(params(new ZjBannerAdParams(), activity, "banner"), listener);
        waitUntil(() -> "28e12557924f47bcde1fb4122527a6bc".equals(MMAdBanner.lastSlotId));
    }
}
