/*
 * Wraps a loaded MMRewardVideoAd in the unify ZjRewardVideoAd interface. show posts the SDK showAd
 * call to TaskExecutor, and setInteractionCallback turns the SDK's interaction events into
 * InteractionCallback calls. The wrapper holds only the SDK ad passed to its constructor.
 */
package com.ss.unifysdk.xiaomiad;

import app.unify.sdk.core.thread.TaskExecutor;

import android.app.Activity;

import com.ss.unifysdk.adbase.mediation.ZjRewardVideoAd;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class XiaomiRewardVideoAd implements ZjRewardVideoAd {

    /**
     * Set once by the constructor; both show and setInteractionCallback act on this same SDK ad.
     */
    private MMRewardVideoAd mmAdRewardVideo;
    public XiaomiRewardVideoAd(MMRewardVideoAd mmAdRewardVideo) {
        this.mmAdRewardVideo = mmAdRewardVideo;
    }

    @Override
    public void show(final Activity activity) {
        // Showing is handed to TaskExecutor (main thread) instead of calling showAd directly on the
        // caller's thread.
        TaskExecutor.executor.execute(new Runnable() {
            @Override
            public void run() {
                mmAdRewardVideo.showAd(activity);
            }
        });
    }

    @Override
    public void destroy() {

    }

    @Override
    public void setShowDownLoadBar(boolean show) {
        // unused
    }

    @Override
    public void setInteractionCallback(final InteractionCallback callback) {
        // A null callback registers no SDK listener, so no interaction events are forwarded.
        if (callback != null){
            mmAdRewardVideo.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                    // A single SDK shown event is reported as both ad show and video play start.
                    callback.onAdShow();
                    callback.onVideoPlayStart();
                }

                @Override
                public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                    // Click and close carry the local time when the callback runs, in epoch
                    // milliseconds, not a time taken from the SDK.
                    callback.onAdClick(System.currentTimeMillis());
                }

                @Override
                public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                    callback.onVideoPlayError(mmAdError.errorCode,mmAdError.errorMessage);
                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                    callback.onVideoPlayComplete();
                }

                @Override
                public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                    callback.onVideoPlayClose(System.currentTimeMillis());
                }

                @Override
                public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                    // The MMAdReward details are dropped; the callback only learns that a reward
                    // was earned.
                    callback.onReward();
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                    callback.onVideoPlaySkip();
                }
            });
        }
    }

    @Override
    public int getOppoRewardScene() {
        // Returns the constant -1; no value is read from the SDK ad.
        return -1;
    }
}
