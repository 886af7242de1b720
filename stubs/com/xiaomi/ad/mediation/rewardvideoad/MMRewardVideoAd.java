// Stand-in for the Xiaomi ad SDK (ad service): a loaded reward video; showing reports shown, complete, reward, closed.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {
    // Whether the last showAd ran on the main thread.
    public static boolean shownOnMainThread;

    private RewardVideoAdInteractionListener listener;

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        shownOnMainThread = Looper.myLooper() == Looper.getMainLooper();
        if (listener == null) {
            return;
        }
        listener.onAdShown(this);
        listener.onAdVideoComplete(this);
        listener.onAdReward(this, new MMAdReward());
        listener.onAdClosed(this);
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }
}
