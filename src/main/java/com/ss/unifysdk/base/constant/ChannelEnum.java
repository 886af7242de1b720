/*
 * Maps a channel id to the class names of its channel implementation and its ad implementation,
 * found by a linear scan of the constants.
 */
package com.ss.unifysdk.base.constant;

/**
 * 渠道号对应的渠道实现类和广告实现类
 */
public enum ChannelEnum {
    XIAOMI("xiaomi", "com.ss.unifysdk.channel.XiaomiSdk", "com.ss.unifysdk.xiaomiad.XiaomiAdImpl");

    public final String channelId;
    public final String channelClassName;
    public final String adClassName;

    ChannelEnum(String channelId, String channelClassName, String adClassName) {
        this.channelId = channelId;
        this.channelClassName = channelClassName;
        this.adClassName = adClassName;
    }

    /**
     * Uses case-sensitive equals. A null id never matches, because channelId.equals(null) is
     * false, so the method returns null.
     */
    private static ChannelEnum of(String channelId) {
        for (ChannelEnum channel : values()) {
            if (channel.channelId.equals(channelId)) {
                return channel;
            }
        }
        return null;
    }

    /**
     * "" for an unknown channel id.
     */
    public static String getChannelClassName(String channelId) {
        // An unknown or null id gives an empty string, never null; an id that differs from a known
        // one only in letter case also gives an empty string.
        ChannelEnum channel = of(channelId);
        return channel == null ? "" : channel.channelClassName;
    }

    public static String getAdClassName(String channelId) {
        ChannelEnum channel = of(channelId);
        return channel == null ? "" : channel.adClassName;
    }
}
