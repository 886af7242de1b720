/*
 * Splash ad events: click, dismiss, show, skip, or an error with a code and message.
 */
package com.ss.unifysdk.adbase.listener;

public interface ISplashAdListener {
    void onAdClick();

    void onAdDismissed();

    void onAdShow();

    void onAdSkip();

    void onError(int code, String msg);
}
