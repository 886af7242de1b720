/*
 * Holds a channel's login data as a sorted map, with a setter, a getter and a toString that prints
 * the map.
 */
package com.ss.unifysdk.common.sdk.bean;

import com.ss.unifysdk.common.SSKeep;

import java.util.TreeMap;

/**
 * 渠道登录结果，channelData 作为 payload_data 发给服务端
 */
@SSKeep
public class ChannelLoginResult {
    /**
     * TreeMap keeps keys in natural order, so the map iterates and prints alphabetically; it stays
     * null until setChannelData is called.
     */
    private TreeMap<String, Object> channelData;

    public TreeMap<String, Object> getChannelData() {
        return channelData;
    }

    public void setChannelData(TreeMap<String, Object> channelData) {
        this.channelData = channelData;
    }

    @Override
    public String toString() {
        return "ChannelLoginResult{channelData=" + channelData + "}";
    }
}
