/*
 * Holds a splash ad that may be assigned later and forwards destroy to it, ignoring the call while
 * the ad is still null.
 */
package com.ss.unifysdk.adbase.adapter.splash;

import com.ss.unifysdk.adbase.mediation.ZjSplashAd;

public class ZjSplashAdAdapter implements ZjSplashAd {


    public ZjSplashAd ad;


    @Override
    public void destroy() {
        if (null != ad) {
            ad.destroy();
        }
    }

}
