/*
 * Defines one hook, requestDeliver, with no arguments and no return value, so any outcome must be
 * reported some other way.
 */
package com.ss.unifysdk.common.sdk;

import com.ss.unifysdk.common.SSKeep;

/**
 * 渠道在登录成功后补发货
 */
@SSKeep
public interface RequestDeliverGoodService {
    void requestDeliver();
}
