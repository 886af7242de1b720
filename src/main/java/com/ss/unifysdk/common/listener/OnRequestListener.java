/*
 * Result of a server request: an untyped Object on success, or an error string on failure.
 */
package com.ss.unifysdk.common.listener;

import com.ss.unifysdk.common.SSKeep;

/**
 * 网络请求结果
 */
@SSKeep
public interface OnRequestListener {
    void onSuccess(Object result);

    void onFail(String error);
}
