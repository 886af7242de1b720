package sdkcore.unify.base.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.config.SpHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Local cp orders: key -> {"cpOrder":..,"channelOrder":..} in the preferences file spName
 * (InnerImpl.installOpenId points it at the current user's file).
 */
public class CpOrderManager {
    public static String spName = "zj_cp_orders_";

    private static SharedPreferences prefs() {
        return SpHelper.getInstance(spName, Context.MODE_PRIVATE).prefs;
    }

    public static void save(String key, String cpOrder, String channelOrder) {
        try {
            JSONObject json = new JSONObject();
            json.put("cpOrder", cpOrder);
            json.put("channelOrder", channelOrder);
            prefs().edit().putString(key, json.toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The cpOrder stored under key, "" when there is none.
     */
    public static String getCpOrder(String key) {
        String value = prefs().getString(key, null);
        if (value == null) {
            return "";
        }
        try {
            return new JSONObject(value).optString("cpOrder");
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Removes the entry and returns its cpOrder ("" when there was none).
     */
    public static String remove(String key) {
        String cpOrder = getCpOrder(key);
        prefs().edit().remove(key).apply();
        return cpOrder;
    }
}
