// Stand-in for the Xiaomi game center SDK (sign-in and billing service): what a purchase hands to billing.
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfo {
    private String cpOrderId;
    private String cpUserInfo;
    private int amount;
    private String purchaseName;

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getCpUserInfo() {
        return cpUserInfo;
    }

    public void setCpUserInfo(String cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getPurchaseName() {
        return purchaseName;
    }

    public void setPurchaseName(String purchaseName) {
        this.purchaseName = purchaseName;
    }
}
