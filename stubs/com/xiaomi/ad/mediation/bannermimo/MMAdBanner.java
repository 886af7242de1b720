// Stand-in for the Xiaomi ad SDK (ad service): a banner loader; a slot id gives a list of one banner.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    public static String lastSlotId;

    private final Context context;
    private final String slotId;

    public MMAdBanner(Context context, String slotId) {
        this.context = context;
        this.slotId = slotId;
    }

    public void onCreate() {
    }

    /**
     * This stub answers at once, on the calling thread; the real loader fetches the ad over the
     * network and answers later.
     */
    public void load(MMAdConfig config, BannerAdListener listener) {
        lastSlotId = slotId;
        if (TextUtils.isEmpty(slotId)) {
            listener.onBannerAdLoadError(new MMAdError(MMAdError.NO_SLOT_ID, "empty slot id"));
            return;
        }
        listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(context, config.bannerContainer)));
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> ads);

        void onBannerAdLoadError(MMAdError error);
    }
}
