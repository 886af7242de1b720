// Stand-in for the Xiaomi ad SDK (ad service): a loaded interstitial; showing records where it ran.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.os.Looper;

public class MMFullScreenInterstitialAd {
    // How many times showAd ran, and whether the last one ran on the main thread.
    public static int showCount;
    public static boolean shownOnMainThread;

    public void showAd(Activity activity) {
        showCount++;
        shownOnMainThread = Looper.myLooper() == Looper.getMainLooper();
    }
}
