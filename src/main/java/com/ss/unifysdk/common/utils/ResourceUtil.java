/*
 * Looks up resource ids by type and name in the app's own package, with shortcuts for layouts and
 * view ids, and hands named strings to SdkConfig.
 */
package com.ss.unifysdk.common.utils;

import android.content.Context;

import app.config.SdkConfig;

public class ResourceUtil {

    /**
     * 0 when the app has no resource of that type and name.
     */
    public static int getResourcesIdByName(Context context, String type, String name) {
        // The shortcuts pass the 0 result straight through, so callers must check for it
        // themselves.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int findLayoutIdByName(Context context, String name) {
        return getResourcesIdByName(context, "layout", name);
    }

    public static int findViewIdByName(Context context, String name) {
        return getResourcesIdByName(context, "id", name);
    }

    /**
     * Strings are not looked up by resource id here; SdkConfig resolves them.
     */
    public static String findStringByName(Context context, String name) {
        return SdkConfig.getStringResource(context, name);
    }
}
