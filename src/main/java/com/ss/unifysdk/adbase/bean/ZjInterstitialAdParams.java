/*
 * Adds an orientation flag, read through isHorizontal, to the common ad fields.
 */
package com.ss.unifysdk.adbase.bean;

public class ZjInterstitialAdParams extends ZjAdParams {
    public boolean horizontal;

    public boolean isHorizontal() {
        return horizontal;
    }
}
