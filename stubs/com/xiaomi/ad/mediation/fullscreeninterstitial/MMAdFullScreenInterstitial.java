// Stand-in for the Xiaomi ad SDK (ad service): a full-screen interstitial loader; a slot id gives one ad.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdFullScreenInterstitial {
    public static String lastSlotId;

    private final String slotId;

    public MMAdFullScreenInterstitial(Context context, String slotId) {
        this.slotId = slotId;
    }

    public void onCreate() {
    }

    /**
     * This stub answers synchronously with an empty ad; the real loader fetches over the network
     * and answers later.
     */
    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        lastSlotId = slotId;
        if (TextUtils.isEmpty(slotId)) {
            listener.onFullScreenInterstitialAdLoadError(new MMAdError(MMAdError.NO_SLOT_ID, "empty slot id"));
            return;
        }
        listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd());
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
