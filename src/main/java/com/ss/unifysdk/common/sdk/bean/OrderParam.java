/*
 * Carries one purchase through ordering. The game's PayParam and the channel extra info are fixed
 * by the constructor, and the order id, amount, product fields, notify URL and payload are filled
 * in afterwards through setters.
 */
package com.ss.unifysdk.common.sdk.bean;

import com.ss.unifysdk.common.SSKeep;
import com.ss.unifysdk.common.cp.bean.PayParam;

/**
 * 下单参数：接入方的 PayParam 加上服务端下单结果，amount 以分为单位
 */
@SSKeep
public class OrderParam {
    private final PayParam payParam;
    private final String channelExtraInfo;
    private String channelExtraInfoForPay;
    private String zjOrderId;
    /**
     * Zero until setAmount is called; for example, 6.00 in the main currency unit is stored as
     * 600.
     */
    private int amount;
    private String productId;
    private String productName;
    private String productDesc;
    private String payNotifyUrl;
    private String payload;

    /**
     * Neither argument is checked, so a null is stored as given.
     */
    public OrderParam(PayParam payParam, String channelExtraInfo) {
        this.payParam = payParam;
        this.channelExtraInfo = channelExtraInfo;
    }

    public PayParam getPayParam() {
        return payParam;
    }

    public void setChannelExtraInfoForPay(String channelExtraInfoForPay) {
        this.channelExtraInfoForPay = channelExtraInfoForPay;
    }

    public String getZjOrderId() {
        return zjOrderId;
    }

    public void setZjOrderId(String zjOrderId) {
        this.zjOrderId = zjOrderId;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    @Override
    public String toString() {
        // Prints only the order id, amount, product id and name, and the PayParam's own toString;
        // payload, description, notify URL and both extra-info strings are left out.
        return "OrderParam{zjOrderId='" + zjOrderId + "', amount=" + amount + ", productId='" + productId
                + "', productName='" + productName + "', payParam=" + payParam + "}";
    }
}
