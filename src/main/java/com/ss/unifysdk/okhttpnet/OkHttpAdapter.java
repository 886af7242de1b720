/*
 * Sends the SDK's login, order, receipt and role-binding requests as POSTs to SdkConfig.serverUrl
 * through HttpClient. Each body is a TreeMap holding "base_info" from BaseInfoCollector and,
 * except for binding, a "data" map of request fields. Login and binding store the returned secret
 * in SdkConfig.extraKey, the user id in BaseInfoCollector.userId and the access token in the
 * default preferences, so later requests see them. pay fills the caller's OrderParam from the
 * server reply, and errors while building a body or parsing a reply go to listener.onFail.
 */
package com.ss.unifysdk.okhttpnet;

import sdkcore.unify.base.common.dialog.DialogHelper;
import app.baseinfo.BaseInfoCollector;
import sdkcore.unify.base.common.util.CpOrderManager;
import app.config.SdkConfig;
import app.config.SpHelper;
import app.network.HttpClient;
import app.unify.sdk.network.request.HttpRequest;

import android.app.Activity;
import android.content.Context;

import com.ss.unifysdk.common.SSKeep;
import com.ss.unifysdk.common.application.GlobalApplicationHolder;
import com.ss.unifysdk.common.cp.bean.LoginResult;
import com.ss.unifysdk.common.cp.bean.PayParam;
import com.ss.unifysdk.common.inter.InnerApi;
import com.ss.unifysdk.common.listener.OnRequestListener;
import com.ss.unifysdk.common.network.IRequestApi;
import com.ss.unifysdk.common.sdk.bean.ChannelLoginResult;
import com.ss.unifysdk.common.sdk.bean.OrderParam;
import com.ss.unifysdk.common.utils.LogUtil;

import java.io.Serializable;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@SSKeep
public class OkHttpAdapter extends IRequestApi implements Serializable {

    /**
     * Channel data is sent as JSON under "payload_data": a map with session "s" and uid "u"
     * becomes a JSON object with those two keys, and null channel data sends an empty string. If
     * building the body throws, onFail is called and no request is sent.
     */
    @Override
    public void login(Activity context, ChannelLoginResult loginResult,  final OnRequestListener listener) {
        LogUtil.d("IRequestApi", "login: " + loginResult);
        TreeMap<String, Object> map = new TreeMap<>();
        try {
            TreeMap<String, Object> channelData = loginResult.getChannelData();
            String payloadData = channelData == null ? "" : new JSONObject(channelData).toString();
            TreeMap<String, Object> data = new TreeMap<>();
            data.put("payload_data", payloadData);
            addCommonParams(context, data, map);
        } catch (Exception e) {
            listener.onFail(e.getMessage());
            return;
        }
        String baseUrl = SdkConfig.serverUrl + "/api/v1/login/user";
        HttpRequest.HttpRequestBuilder builder = new HttpRequest.HttpRequestBuilder();
        builder.url = baseUrl;
        builder.method = "POST";
        builder.params = map;
        HttpRequest request = builder.build();
        // This loading dialog is dismissed on both the success path and the failure path below.
        DialogHelper.getLoadingDialog().show("登录中");
        DialogHelper.getLoadingDialog().show(context);
        HttpClient.getInstance().sendRequest(request, new OnRequestListener() {
            @Override
            public void onSuccess(Object result) {
                DialogHelper.getLoadingDialog().dismiss();
                try {
                    // optString returns an empty string for a missing field, so a reply without
                    // open_id still installs an empty open id.
                    JSONObject jsonObject = new JSONObject(result.toString());
                    String accessToken = jsonObject.optString("access_token");
                    String secretKey = jsonObject.optString("secret");
                    String userId = jsonObject.optString("bind_user");
                    String openId = jsonObject.optString("open_id");
                    BaseInfoCollector.userId = userId;
                    SdkConfig.extraKey = secretKey;
                    SpHelper.getDefault().prefs.edit().putString("access_token", accessToken).apply();
                    // InnerImpl's version of this call also points CpOrderManager.spName at a
                    // store named after the open id. Doing it here means the switch happens before
                    // the listener is told about the login.
                    InnerApi.getInstance().installOpenId(openId);
                    if (null != listener) {
                        listener.onSuccess(new LoginResult(accessToken, openId, secretKey));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFail(e.getMessage());
                }
            }

            @Override
            public void onFail(String error) {
                DialogHelper.getLoadingDialog().dismiss();
                listener.onFail(error);
            }
        });
    }

    /**
     * Asks the server to create an order for the cp's PayParam. The reply fills the same
     * OrderParam object, which is then handed to the listener.
     */
    @Override
    public void pay(Activity context, final OrderParam orderParam, final OnRequestListener listener) {
        LogUtil.d("IRequestApi", "pay: " + orderParam);
        TreeMap<String, Object> map = new TreeMap<>();
        try {
            PayParam payParam = orderParam.getPayParam();
            TreeMap<String, Object> data = new TreeMap<>();
            data.put("cp_order_no", payParam.getCpOrderId());
            data.put("package_name", context.getPackageName());
            data.put("product_id", payParam.getProductId());
            data.put("product_name", payParam.getProductName());
            data.put("product_desc", payParam.getProductDesc());
            data.put("price", payParam.getPrice());
            data.put("count", payParam.getCount());
            data.put("extend", payParam.getExtend());
            data.put("cp_callback", payParam.getCpNotifyUrl());
            addCommonParams(context, data, map);
        } catch (Exception e) {
            listener.onFail(e.getMessage());
            return;
        }
        String baseUrl = SdkConfig.serverUrl + "/api/v1/iap/order";
        HttpRequest.HttpRequestBuilder builder = new HttpRequest.HttpRequestBuilder();
        builder.url = baseUrl;
        builder.method = "POST";
        builder.params = map;
        HttpRequest request = builder.build();
        DialogHelper.getLoadingDialog().show("支付中");
        DialogHelper.getLoadingDialog().show(context);
        HttpClient.getInstance().sendRequest(request, new OnRequestListener() {
            @Override
            public void onFail(String error) {
                DialogHelper.getLoadingDialog().dismiss();
                listener.onFail(error);
            }

            @Override
            public void onSuccess(Object result) {
                DialogHelper.getLoadingDialog().dismiss();
                try {
                    // For any field the reply lacks, optInt gives 0 and optString an empty string,
                    // and these still overwrite what the OrderParam held.
                    JSONObject jsonObject = new JSONObject(result.toString());
                    String orderNo = jsonObject.optString("order_no");
                    int amount = jsonObject.optInt("amount");
                    String productId = jsonObject.optString("product_id");
                    String productName = jsonObject.optString("product_name");
                    String productDesc = jsonObject.optString("product_desc");
                    String payNotifyUrl = jsonObject.optString("ohayoo_callback");
                    String payload = jsonObject.optString("payload");
                    String channelExtraPayInfo = jsonObject.optString("channel_extra_pay_info");
                    orderParam.setPayload(payload);
                    orderParam.setChannelExtraInfoForPay(channelExtraPayInfo);
                    orderParam.setZjOrderId(orderNo);
                    orderParam.setAmount(amount);
                    orderParam.setProductId(productId);
                    orderParam.setProductName(productName);
                    orderParam.setProductDesc(productDesc);
                    orderParam.setPayNotifyUrl(payNotifyUrl);
                    String channelId = SdkConfig.getChannelIdForSdk(context);
                    // these channels need the cp order kept locally
                    if ("vivo".equals(channelId) || "oppo".equals(channelId)) {
                        // Stored with the server order number as the key and the cp's own order id
                        // as the value.
                        CpOrderManager.save(orderNo, orderParam.getPayParam().getCpOrderId(), "");
                    }
                    if (null != listener) {
                        listener.onSuccess(orderParam);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFail(e.getMessage());
                }
            }
        });
    }

    /**
     * Sends a receipt and transaction id for delivery. Unlike login and pay it shows no dialog,
     * and any server success reaches the listener as the string "success" without the reply being
     * read.
     */
    @Override
    public void requestDeliver(Context context, String receipt, String transactionId, String packageName,
                               String productId, String orderNo, final OnRequestListener listener) {
        LogUtil.d("IRequestApi", "requestDeliver: " + productId);
        TreeMap<String, Object> map = new TreeMap<>();
        try {
            TreeMap<String, Object> data = new TreeMap<>();
            data.put("transaction_id", transactionId);
            data.put("receipt_data", receipt);
            data.put("package_name", packageName);
            data.put("product_id", productId);
            data.put("order_no", orderNo);
            addCommonParams(context, data, map);
        } catch (Exception e) {
            listener.onFail(e.getMessage());
            return;
        }
        String baseUrl = SdkConfig.serverUrl + "/api/v1/iap/receipt";
        HttpRequest.HttpRequestBuilder builder = new HttpRequest.HttpRequestBuilder();
        builder.url = baseUrl;
        builder.method = "POST";
        builder.params = map;
        HttpRequest request = builder.build();
        HttpClient.getInstance().sendRequest(request, new OnRequestListener() {
            @Override
            public void onFail(String error) {
                listener.onFail(error);
            }

            @Override
            public void onSuccess(Object result) {
                if (null != listener) {
                    listener.onSuccess("success");
                }
            }
        });
    }

    /**
     * The user id is added to base_info itself and no "data" map is sent, which is why
     * addCommonParams is not used here.
     */
    @Override
    public void bindRoleId(Activity context, String userId, final OnRequestListener listener) {
        LogUtil.d("IRequestApi", "bindRoleId: " + userId);
        TreeMap<String, Object> map = new TreeMap<>();
        try {
            TreeMap<String, Object> data = BaseInfoCollector.collectBaseInfo(context);
            data.put("user_id", userId);
            map.put("base_info", data);
        } catch (Exception e) {
            listener.onFail(e.getMessage());
            return;
        }
        String baseUrl = SdkConfig.serverUrl + "/api/v1/login/bind";
        HttpRequest.HttpRequestBuilder builder = new HttpRequest.HttpRequestBuilder();
        builder.url = baseUrl;
        builder.method = "POST";
        builder.params = map;
        HttpRequest request = builder.build();
        HttpClient.getInstance().sendRequest(request, new OnRequestListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    String accessToken = jsonObject.optString("access_token");
                    String secretKey = jsonObject.optString("secret");
                    // The bind_user value both replaces BaseInfoCollector.userId and is what the
                    // listener receives. This local variable shadows the userId parameter.
                    String userId = BaseInfoCollector.userId = jsonObject.optString("bind_user");
                    SdkConfig.extraKey = secretKey;
                    SpHelper.getDefault().prefs.edit().putString("access_token", accessToken).apply();
                    if (null != listener) {
                        listener.onSuccess(userId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFail(e.getMessage());
                }
            }

            @Override
            public void onFail(String error) {
                listener.onFail(error);
            }
        });
    }

    /**
     * base_info is collected fresh on each call. A null data map leaves the body with base_info
     * only.
     */
    private void addCommonParams(Context context, TreeMap<String, Object> data, TreeMap<String, Object> map) {
        TreeMap<String, Object> collect = BaseInfoCollector.collectBaseInfo(context);
        map.put("base_info", collect);
        if (null != data) {
            map.put("data", data);
        }
    }
}
