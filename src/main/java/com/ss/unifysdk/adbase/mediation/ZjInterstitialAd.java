/*
 * Loaded interstitial ad: show it in a given activity, or destroy it.
 */
package com.ss.unifysdk.adbase.mediation;

import android.app.Activity;

public interface ZjInterstitialAd {
    void show(Activity activity);

    void destroy();
}
