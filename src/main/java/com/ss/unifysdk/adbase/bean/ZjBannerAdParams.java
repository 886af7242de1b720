/*
 * Adds a banner container view and an HwBannerAdSize to the common ad request fields.
 */
package com.ss.unifysdk.adbase.bean;

import android.view.ViewGroup;

import com.ss.unifysdk.adbase.hwads.HwBannerAdSize;

public class ZjBannerAdParams extends ZjAdParams {
    public ViewGroup bannerContainer;
    public HwBannerAdSize hwBannerAdSize;
}
