// Stand-in for the Xiaomi ad SDK (ad service): an error with its code and message.
package com.xiaomi.ad.mediation;

public class MMAdError {
    // Code given when a load names no slot id.
    public static final int NO_SLOT_ID = -2001;

    public int errorCode;
    public String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
