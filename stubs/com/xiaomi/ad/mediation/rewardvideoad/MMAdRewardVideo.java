// Stand-in for the Xiaomi ad SDK (ad service): a reward video loader; a slot id gives one ad.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {
    public static String lastSlotId;

    private final String slotId;

    public MMAdRewardVideo(Context context, String slotId) {
        this.slotId = slotId;
    }

    public void onCreate() {
    }

    /**
     * This stub answers synchronously; the real loader fetches the video over the network first.
     */
    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        lastSlotId = slotId;
        if (TextUtils.isEmpty(slotId)) {
            listener.onRewardVideoAdLoadError(new MMAdError(MMAdError.NO_SLOT_ID, "empty slot id"));
            return;
        }
        listener.onRewardVideoAdLoaded(new MMRewardVideoAd());
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
