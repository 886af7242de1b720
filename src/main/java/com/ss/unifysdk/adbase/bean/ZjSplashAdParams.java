/*
 * Adds a timeout, a splash container view and a slogan color to the common ad fields.
 */
package com.ss.unifysdk.adbase.bean;

import android.view.ViewGroup;

public class ZjSplashAdParams extends ZjAdParams {
    public int timeout;
    public ViewGroup splashContainer;
    public int xiaoMiSloganColor;
}
