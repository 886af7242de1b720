// Stand-in for the Xiaomi ad SDK (ad service): a loaded banner; showing adds a view to the banner container.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class MMBannerAd {
    private final Context context;
    private final ViewGroup container;
    private View view;

    MMBannerAd(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    /**
     * This stub adds a blank view; the real banner renders ad content into the container.
     */
    public void show(AdBannerActionListener listener) {
        if (container == null) {
            listener.onAdRenderFail(-2002, "no banner container");
            return;
        }
        view = new View(context);
        container.addView(view);
        listener.onAdShow();
    }

    public void destroy() {
        if (view != null) {
            container.removeView(view);
            view = null;
        }
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int errorCode, String errorMessage);
    }
}
