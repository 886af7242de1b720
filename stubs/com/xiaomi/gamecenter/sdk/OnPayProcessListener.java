// Stand-in for the Xiaomi game center SDK (sign-in and billing service): billing result.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
