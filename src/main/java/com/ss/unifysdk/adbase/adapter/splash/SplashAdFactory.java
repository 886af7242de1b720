package com.ss.unifysdk.adbase.adapter.splash;

import com.ss.unifysdk.adbase.bean.ZjSplashAdParams;
import com.ss.unifysdk.adbase.listener.ISplashAdListener;

public class SplashAdFactory {
    // Wraps the game's listener so the splash views are removed once the ad ends.
    public static ISplashAdListener createAdListenerAdapter(ZjSplashAdParams params, ISplashAdListener listener) {
        return new ForceRemoveSplashAdListener(params, listener);
    }
}
