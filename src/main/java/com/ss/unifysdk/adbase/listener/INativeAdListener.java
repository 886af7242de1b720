/*
 * Native ad listener; it reports only a load error, with a code and a message.
 */
package com.ss.unifysdk.adbase.listener;

public interface INativeAdListener {
    void onError(int code, String msg);
}
