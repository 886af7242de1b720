package com.ss.unifysdk.adbase.adapter.banner;

import com.ss.unifysdk.adbase.bean.ZjBannerAdParams;
import com.ss.unifysdk.adbase.listener.IBannerAdListener;

public class BannerAdFactory {
    // Banners need no adapter on this channel.
    public static IBannerAdListener createAdListenerAdapter(ZjBannerAdParams params, IBannerAdListener listener) {
        return listener;
    }
}
