/*
 * Handle to a loaded splash ad, returned directly by loadSplash; its only operation is destroy.
 */
package com.ss.unifysdk.adbase.mediation;

public interface ZjSplashAd {
    void destroy();
}
