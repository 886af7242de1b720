/*
 * Static helpers for the networking layer. initSdk initializes the protection SDK once from
 * SdkConfig; getProcessSuffix turns the current process name into an identifier suffix and caches
 * it. The rest build URLs with encoded query strings, read JSON arrays into string or regex lists,
 * convert maps to string maps, match HTTP method names and remove collection elements by
 * predicate. Shared static state is the initialized flag, the cached suffix and
 * ProcessNameCache.processName.
 */
package app.util;

import app.applog.AppLogInitializer;
import app.config.SdkConfig;
import app.gameprotect.GameProtectUserInfoSetter;
import app.unify.sdk.network.request.HttpRequest;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.gameprotect.ContentVerifier;
import com.bytedance.gameprotect.GameProtect;
import com.bytedance.gameprotect.UserConfig;
import com.ss.unifysdk.common.utils.LogUtil;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpUtils {

    /**
     * Computed lazily on first call and then reused for the life of the process.
     */
    public static String processSuffix;
    /**
     * Set only after every init step succeeds. Early returns and caught exceptions leave it false,
     * so a later call can try again.
     */
    public static volatile boolean initialized;

    public static void initSdk(Context context) {
        try {
            if (initialized) {
                LogUtil.d("");
                return;
            }
            if (context == null) {
                LogUtil.e("");
                return;
            }

            String appLogId = SdkConfig.applogId;
            // An empty id skips init without setting initialized, so init can run again once the
            // id is set.
            if (TextUtils.isEmpty(appLogId)) {
                LogUtil.e("安全sdk初始化跳过，空的appLogId");
                return;
            }
            LogUtil.d("安全sdk初始化appLogId是：" + appLogId);

            UserConfig.Builder config = new UserConfig.Builder(context, appLogId).setRegion(1);

            // 可调试的包开启sandbox
            boolean sandbox = false;
            // Sandbox is on only for debuggable builds; any failure reading the flags leaves it
            // off.
            try {
                int flags = context.getApplicationInfo().flags;
                sandbox = (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            } catch (Exception e) {

            }
            // Accountless mode is the inverse of SdkConfig.ready.
            GameProtect.init(config.setSandbox(sandbox).setAccountless(!SdkConfig.ready).build());
            LogUtil.d("" + ContentVerifier.getInstance().init());
            AppLogInitializer.instance.waitForIds(new GameProtectUserInfoSetter());
            initialized = true;
        } catch (Exception e) {
            String error = StringHelper.builderOf("")
                    .append(Log.getStackTraceString(e))
                    .toString();
            LogUtil.e(error);
        }
    }


    public static String getProcessSuffix(Context context) {
        if (null == processSuffix) {
            String processName = ProcessNameCache.processName;
            // The process name cached in ProcessNameCache is reused; the /proc read happens only
            // when it is empty.
            if (TextUtils.isEmpty(processName)) {
                // 从 /proc/<pid>/cmdline 读取当前进程名
                String cmdline = null;
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/"
                            + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
                    StringBuilder sb = new StringBuilder();
                    int c;
                    // cmdline holds NUL-separated arguments, so the loop stops at the first 0 (end
                    // of the process name) or at -1 (end of stream). iso-8859-1 maps each byte to
                    // exactly one char.
                    while ((c = reader.read()) > 0) {
                        sb.append((char) c);
                    }
                    cmdline = sb.toString();
                } catch (Throwable e) {
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception e) {
                        }
                    }
                }
                // Stored in the shared cache so later callers skip the file read.
                ProcessNameCache.processName = cmdline;
                processName = ProcessNameCache.processName;
            }
            // Example: package com.example.app and process com.example.app:push give ":push", then
            // "_push". The main process gives "".
            processSuffix = processName.replace(context.getPackageName(), "")
                    .replace(":", "_");
            processSuffix = processSuffix.replace(".", "_");
        }
        return processSuffix;
    }


    // 拼接request的地址和参数
    public static String buildUrl(HttpRequest request) {
        String urlBase = request.getBaseUrl();
        String parameter = request.getQueryString();
        // A non-null but empty query still adds "?": base and "" give "base?".
        return parameter != null ? urlBase + "?" + parameter : urlBase;
    }


    // 将参数进行urlencode后拼接到url上
    public static String appendQuery(String url, Map<String, Object> params)
            throws UnsupportedEncodingException {
        // A null url or null/empty params returns url unchanged.
        if (url != null && params != null && params.size() > 0) {
            StringBuilder sb = new StringBuilder();
            Iterator<Map.Entry<String, Object>> iter = params.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, Object> entry = iter.next();
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                sb.append("=");
                // Keys and values are encoded as UTF-8 and joined in map iteration order. For
                // example, {a=1, b="x y"} gives "url?a=1&b=x+y", since URLEncoder writes a space
                // as "+".
                sb.append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
                if (iter.hasNext()) {
                    sb.append("&");
                }
            }
            return StringHelper.concat(url, "?")
                    .append(sb.toString()).toString();
        }
        return url;
    }

    /**
     * Returns null when the key is missing, is not an array or is empty, or when any exception
     * occurs. Empty strings are skipped, so the list may be empty.
     */
    @Nullable
    public static List<String> parseStringList(JSONObject jsonObject, String key) {
        try {
            JSONArray jsonArray = jsonObject.optJSONArray(key);
            if (jsonArray == null || jsonArray.length() <= 0) {
                return null;
            }
            int len = jsonArray.length();
            List<String> list = new ArrayList<>(len);
            for (int i = 0; i < len; i++) {
                String v = jsonArray.getString(i);
                if (!TextUtils.isEmpty(v)) {
                    list.add(v);
                }
            }
            return list;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * An invalid regex throws inside the loop, and the catch then returns null for the whole list
     * instead of a partial one.
     */
    @Nullable
    public static List<Pattern> parsePatternList(JSONObject jsonObject, String key) {
        try {
            JSONArray jsonArray = jsonObject.optJSONArray(key);
            if (jsonArray == null || jsonArray.length() <= 0) {
                return null;
            }
            int len = jsonArray.length();
            List<Pattern> list = new ArrayList<>(len);
            for (int i = 0; i < len; i++) {
                String v = jsonArray.getString(i);
                if (!TextUtils.isEmpty(v)) {
                    list.add(Pattern.compile(v));
                }
            }
            return list;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * A null source gives a new empty mutable map. Values are converted with toString.
     */
    @NonNull
    public static Map<String, String> toStringMap(@Nullable Map<String, Object> source) {
        if (source == null) {
            return new HashMap<>();
        }
        Map<String, String> target = new HashMap<>(source.size());
        for (Map.Entry<String, Object> entry : source.entrySet()) {
            target.put(entry.getKey(), entry.getValue().toString());
        }
        return target;
    }

    /**
     * A null closeable is ignored, and any Throwable from close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Matching is exact and case-sensitive; a null name throws NullPointerException.
     */
    public static boolean isBodyMethod(String name) {
        return name.equals("POST") ||
                name.equals("PUT") ||
                name.equals("PATCH") ||
                name.equals("PROPPATCH") ||
                name.equals("REPORT");
    }

    /**
     * True for every name isBodyMethod accepts, plus the extra names listed.
     */
    public static boolean isBodylessMethod(String name) {
        return isBodyMethod(name) ||
                name.equals("OPTIONS") ||
                name.equals("DELETE") ||
                name.equals("PROPFIND") ||
                name.equals("") ||
                name.equals("LOCK");
    }

    /**
     * Tests each element as filter.test(element, match) and removes hits through the iterator, so
     * the collection must support Iterator.remove. Returns true if anything was removed.
     */
    public static <L, O> boolean removeMatching(Collection<L> collection, O match,
                                                BiPredicate<? super L, O> filter) {
        Iterator<L> toRemove = collection.iterator();
        boolean mutated = false;
        while (toRemove.hasNext()) {
            L element = toRemove.next();
            if (filter.test(element, match)) {
                toRemove.remove();
                mutated = true;
            }
        }
        return mutated;
    }

    public static boolean isNullOrEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }

}
