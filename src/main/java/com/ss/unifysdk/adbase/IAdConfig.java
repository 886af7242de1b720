/*
 * Loads the channel's ad configuration from an app asset when constructed, and keeps its appId and
 * a map from slot key to slot value. The asset text is parsed as JSON, or decoded first if it is
 * not plain JSON. getChannelSlot then answers lookups from that map, so it sees only what the load
 * managed to store.
 */
package com.ss.unifysdk.adbase;

import app.config.ConfigDecoder;
import app.config.SdkConfig;

import android.app.Application;
import android.util.Log;

import com.ss.unifysdk.common.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class IAdConfig {
    /**
     * Filled only by loadConfig. A repeated key keeps the value of its last entry.
     */
    public Map<String, String> adSlots = new HashMap<>();
    public Application application;
    public boolean showLog;
    public String appId;

    public IAdConfig(Application application) {
        this.application = application;
        // True only when the "ZjUnifySdk" tag is loggable at VERBOSE level.
        showLog = Log.isLoggable("ZjUnifySdk", Log.VERBOSE);
        // Runs during construction and its failures are swallowed. If the asset cannot be read or
        // parsed, appId stays null and adSlots stays empty.
        loadConfig(this.application);
    }

    /**
     * Copies the stream in 8 KB chunks until read returns -1, then decodes the bytes as UTF-8. It
     * does not close the stream; loadConfig does that in its finally block.
     */
    public String readStream(InputStream is) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        int i;
        byte[] buff = new byte[8192];
        while ((i = is.read(buff)) != -1) {
            bo.write(buff, 0, i);
        }
        return bo.toString("UTF-8");
    }

    /**
     * 配置不是明文 JSON 时先解码再解析
     */
    public final JSONObject parseJson(String str) throws JSONException {
        // Plain JSON is tried first. Any exception falls through to ConfigDecoder, and a decoded
        // string that still fails to parse throws JSONException to the caller.
        try {
            return new JSONObject(str);
        } catch (Exception e) {
            str = ConfigDecoder.decode(str);
            LogUtil.d("解析广告位成功： " + str);
            return new JSONObject(str);
        }
    }

    public boolean loadConfig(Application application) {
        InputStream is = null;
        try {
            String channel = SdkConfig.getChannelIdForSdk(application);
            is = application.getAssets().open(channel + "-bd-ad-services.json");
            String str = readStream(is);
            JSONObject json = parseJson(str);
            appId = json.optString("appId");
            JSONArray adSlot = json.optJSONArray("adSlot");
            // A missing adSlot array counts as a failure, so the method returns false even though
            // appId has already been set.
            if (null == adSlot) {
                throw new NullPointerException("");
            }
            for (int i = 0; i < adSlot.length(); i++) {
                // A non-object entry gives a null slot. The exception that follows ends the loop,
                // but entries stored before it stay in adSlots.
                JSONObject slot = adSlot.optJSONObject(i);
                String key = slot.optString("key");
                String value = slot.optString("value");
                adSlots.put(key, value);
            }
        } catch (Exception e) {
            LogUtil.e("");
            e.printStackTrace();
            LogUtil.e("");
            return false;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    public String getChannelSlot(String key) {
        String value = adSlots.get(key);
        LogUtil.d("" + key + "--->" + value);
        // Unknown keys yield an empty string, never null.
        return value == null ? "" : value;
    }

}
