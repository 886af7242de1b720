/*
 * Callback that UnityHelper runs when it relays a back-button press.
 */
package com.ss.unifysdk.unity;

public interface IBackListener {
    void onBackBtnPressed();
}
