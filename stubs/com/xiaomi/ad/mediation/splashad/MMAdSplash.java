// Stand-in for the Xiaomi ad SDK (ad service): a splash loader; a load with a slot id shows at once into the container, then ends.
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    public static String lastSlotId;

    private final Context context;
    private final String slotId;

    public MMAdSplash(Context context, String slotId) {
        this.context = context;
        this.slotId = slotId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        lastSlotId = slotId;
        if (TextUtils.isEmpty(slotId)) {
            listener.onError(new MMAdError(MMAdError.NO_SLOT_ID, "empty slot id"));
            return;
        }
        if (config.splashContainer != null) {
            config.splashContainer.addView(new View(context));
        }
        listener.onAdShow();
        listener.onAdDismissed();
    }

    public interface SplashAdInteractionListener {
        void onAdSkip();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
