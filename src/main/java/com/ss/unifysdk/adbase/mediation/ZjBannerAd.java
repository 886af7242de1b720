/*
 * Handle to a loaded banner; destroy is its only operation.
 */
package com.ss.unifysdk.adbase.mediation;

public interface ZjBannerAd {
    void destroy();
}
