/*
 * Exposes one OPPO leisure-channel action, jumpOppoLeisureSubject, which takes no arguments and
 * returns nothing.
 */
package com.ss.unifysdk.common.sdk;

import com.ss.unifysdk.common.SSKeep;

/**
 * OPPO 休闲渠道专有能力
 */
@SSKeep
public interface IOppoSingleGameService {
    void jumpOppoLeisureSubject();
}
