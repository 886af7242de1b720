/*
 * Reports the outcome of ad SDK init: onSuccess, or onFailed with an error code and a message.
 */
package com.ss.unifysdk.adbase;

public interface IAdSdkInitListener {
    void onSuccess();

    void onFailed(int errCode, String msg);
}
