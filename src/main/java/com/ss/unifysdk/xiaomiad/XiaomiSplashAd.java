package com.ss.unifysdk.xiaomiad;

import com.ss.unifysdk.adbase.mediation.ZjSplashAd;

public class XiaomiSplashAd implements ZjSplashAd {

    @Override
    public void destroy() {
        // The splash ad removes itself when it ends; nothing is held here.
    }
}
