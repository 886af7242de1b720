/*
 * Keeps local order records through CpOrderManager and SpHelper in a preference store named by
 * CpOrderManager.spName. It also reads a serialized RoleParam from the default preferences and
 * unwraps config strings that start with "mage_". installOpenId changes both the static sOpenId
 * and spName. After that call, every order method reads and writes the store of the open id that
 * was installed last.
 */
package com.ss.unifysdk.base.inner;

import app.util.StringHelper;
import sdkcore.unify.base.common.util.CpOrderManager;
import app.config.SpHelper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.ss.unifysdk.common.SSKeep;
import com.ss.unifysdk.common.cp.bean.RoleParam;
import com.ss.unifysdk.common.inter.InnerApi;
import com.ss.unifysdk.common.utils.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@SSKeep
public class InnerImpl extends InnerApi {
    /**
     * This is static, so all instances share it. It stays empty until installOpenId runs.
     */
    public static String sOpenId = "";

    @Override
    public void save(String cpOrder, String channelOrder) {
        CpOrderManager.save(cpOrder, channelOrder, "");
    }

    @Override
    public String remove(String cpOrder) {
        return CpOrderManager.remove(cpOrder);
    }

    /**
     * Only checks whether the key exists in the current order store; it does not read the stored
     * value.
     */
    @Override
    public boolean hasOrder(String cpOrder) {
        return SpHelper.getInstance(CpOrderManager.spName, Context.MODE_PRIVATE).prefs.contains(cpOrder);
    }

    /**
     * Maps each key to its cpOrder for every entry whose value parses as JSON with a "cpOrder"
     * field. Values that fail to parse, lack that field or are null end in the empty catch and are
     * skipped, so the result can be smaller than the store.
     */
    @Override
    public Map<String, String> getAllOrders() {
        Map<String, String> map = new HashMap<>();
        Map<String, ?> orders = SpHelper.getInstance(CpOrderManager.spName, Context.MODE_PRIVATE).getAll();
        for (Map.Entry<String, ?> entry : orders.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            try {
                JSONObject jsonObject = new JSONObject(value.toString());
                String cpOrder = jsonObject.getString("cpOrder");
                map.put(key, cpOrder);
            } catch (Exception e) {
            }
        }
        return map;
    }

    @Override
    public String getCpOrder(String productId) {
        return CpOrderManager.getCpOrder(productId);
    }

    /**
     * Reads the cp order for productId first, then deletes that key directly from the preference
     * store rather than going through CpOrderManager.remove.
     */
    @Override
    public String getCpOrderAndRemove(String productId) {
        String cpOrder = CpOrderManager.getCpOrder(productId);
        SpHelper.getInstance(CpOrderManager.spName, Context.MODE_PRIVATE).removeKey(productId);
        return cpOrder;
    }

    @Override
    public void removeCpOrderId(String cpOrder) {
        // Each entry's stored cp order (the "cpOrder" of its JSON value) is compared as text with
        // cpOrder. Entries with a null key or value are removed along the way. The loop stops at
        // the first match, so later duplicates stay.
        Map<String, ?> orders = SpHelper.getInstance(CpOrderManager.spName, Context.MODE_PRIVATE).getAll();
        for (Map.Entry<String, ?> entry : orders.entrySet()) {
            if (entry.getValue() == null || entry.getKey() == null) {
                CpOrderManager.remove(entry.getKey());
                continue;
            }
            if (TextUtils.equals(CpOrderManager.getCpOrder(entry.getKey()), cpOrder)) {
                CpOrderManager.remove(entry.getKey());
                break;
            }
        }
    }

    @Override
    public void save(String key, String value, String channelOrder) {
        CpOrderManager.save(key, value, channelOrder);
    }

    @Override
    public String getOpenId() {
        return sOpenId;
    }

    /**
     * Example: openId "123" sets spName to "zj_cp_orders_123". Orders saved under one open id are
     * then not visible once another open id is installed.
     */
    @Override
    public void installOpenId(String openId) {
        sOpenId = openId;
        CpOrderManager.spName = StringHelper.concat("zj_cp_orders_", openId).toString();
    }

    /**
     * Deserializes the "role_info" preference. ISO-8859-1 maps each char to exactly one byte, so
     * the string turns back into the stored bytes. An empty value gives null, and any read or cast
     * error is logged and also gives null.
     */
    @Override
    public RoleParam getRoleParam() {
        String roleInfo = SpHelper.getDefault().prefs.getString("role_info", "");
        RoleParam roleParam = null;
        if (!TextUtils.isEmpty(roleInfo)) {
            ByteArrayInputStream bis = null;
            ObjectInputStream ois = null;
            try {
                bis = new ByteArrayInputStream(roleInfo.getBytes("ISO-8859-1"));
                ois = new ObjectInputStream(bis);
                roleParam = (RoleParam) ois.readObject();
                return roleParam;
            } catch (Exception e) {
                LogUtil.e("unserialize: " + e.getMessage());
            } finally {
                if (null != ois) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return roleParam;
    }

    /**
     * For a string starting with "mage_", the prefix is dropped and the rest is Base64-decoded and
     * then XORed. Any other string, including null or empty, is returned unchanged.
     */
    @Override
    public String transform(String src) {
        if (TextUtils.isEmpty(src)) {
            return src;
        }
        String magePrefix = "mage_";
        if (src.startsWith(magePrefix)) {
            String entryContent = src.replaceFirst(magePrefix, "");
            return simpleXorDecrypt(entryContent);
        } else {
            return src;
        }
    }



    /**
     * XORs bytes at even indexes with 97 and bytes at odd indexes with 98; for example, byte 65 at
     * index 0 becomes 32. Running it twice restores the input. Both getBytes and new String use
     * the platform default charset.
     */
    private String xorEncrypt(String data) {
        byte[] bytes = data.getBytes();
        int length = bytes.length;
        for (int i = 0; i < length; i++) {
            if (i % 2 == 0) {
                bytes[i] = (byte) (bytes[i] ^ (byte) 97);
            } else {
                bytes[i] = (byte) (bytes[i] ^ (byte) 98);
            }
        }
        return new String(bytes);
    }

    /**
     * Base64-decodes the content and then runs xorEncrypt on the result. Content that is not valid
     * Base64 makes Base64.decode throw IllegalArgumentException.
     */
    public final String simpleXorDecrypt(String content) {
        return xorEncrypt(new String(Base64.decode(content.getBytes(), Base64.DEFAULT)));
    }
}
