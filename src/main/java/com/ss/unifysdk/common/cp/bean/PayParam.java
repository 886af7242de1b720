/*
 * Mutable payment bean that the game fills through setters. IChannelSdk.createOrderParam takes it
 * and produces the OrderParam that IChannelSdk.pay and IRequestApi.pay accept.
 */
package com.ss.unifysdk.common.cp.bean;

import com.ss.unifysdk.common.SSKeep;

/**
 * 支付参数，price 以分为单位
 */
@SSKeep
public class PayParam {
    /**
     * All fields start as null or 0 until set, and nothing in this class validates them.
     */
    private String cpOrderId;
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * A plain int with no range check; zero and negative values are stored as given.
     */
    private int price;
    private int count;
    private String extend;
    private String cpNotifyUrl;

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getProductId() {
        return productId;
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

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getCpNotifyUrl() {
        return cpNotifyUrl;
    }

    public void setCpNotifyUrl(String cpNotifyUrl) {
        this.cpNotifyUrl = cpNotifyUrl;
    }

    @Override
    public String toString() {
        // Leaves out productName, productDesc, extend and cpNotifyUrl. For example, order A1,
        // product p1, price 600 and count 1 print as PayParam{cpOrderId='A1', productId='p1',
        // price=600, count=1}.
        return "PayParam{cpOrderId='" + cpOrderId + "', productId='" + productId
                + "', price=" + price + ", count=" + count + "}";
    }
}
