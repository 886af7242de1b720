/*
 * Two-way callback for a dialog choice: confirm or cancel.
 */
package com.ss.unifysdk.unity;

public interface ICommonSelectListener {
    void onOk();
    void onCancel();
}
