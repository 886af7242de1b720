/*
 * Checks shared helpers under Robolectric: HttpUtils query building and JSON parsing,
 * RequestBuilder URLs and bodies, SpHelper file choice, the background workers and log tick,
 * BaseInfoCollector's app_id handling, log-config defaults and LogEncoder. Tests that touch static
 * caches either save and restore them, or reset them to force a recompute.
 */
package app.util;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import android.content.Context;

import app.baseinfo.BaseInfoCollector;
import app.config.SdkConfig;
import app.config.SpHelper;
import app.log.upload.config.LogConfigManager;
import app.log.upload.dispatch.AsyncEventDispatcher;
import app.log.upload.dispatch.LogSendManager;
import app.log.upload.dispatch.MessageScheduler;
import app.logqueue.LogEncoder;
import app.network.RequestBuilder;
import app.unify.sdk.network.request.HttpRequest;

import com.ss.unifysdk.SdkTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import okio.Buffer;

public class UtilitiesTest extends SdkTestBase {

    @Test
    public void httpHelpers() throws Exception {
        String base = "https://h.example/p";
        Map<String, Object> query = new LinkedHashMap<>();
        query.put("name", "a b&c");
        query.put("n", 2);
        // appendQuery form-encodes values in map order: the space becomes +, the & becomes %26,
        // and the number 2 is written as 2.
        assertEquals(base + "?name=a+b%26c&n=2", HttpUtils.appendQuery(base, query));
        // An empty or null map returns the base URL unchanged, with no trailing ?.
        assertEquals(base, HttpUtils.appendQuery(base, new LinkedHashMap<>()));
        assertEquals(base, HttpUtils.appendQuery(base, null));
        HttpRequest.HttpRequestBuilder request = new HttpRequest.HttpRequestBuilder();
        request.url = base;
        assertEquals(base, HttpUtils.buildUrl(request.build()));
        request.params = query;
        assertEquals(base + "?name=a+b%26c&n=2", HttpUtils.buildUrl(request.build()));
        // RequestBuilder encodes the same space as %20 rather than +, so the two URL builders
        // differ.
        assertEquals(base + "?name=a%20b%26c&n=2", RequestBuilder.buildRequest(request.build()).url().toString());
        // For PUT and PATCH, the params go into the body as a JSON object.
        for (String method : new String[]{"PUT", "PATCH"}) {
            request.method = method;
            Buffer body = new Buffer();
            RequestBuilder.buildRequest(request.build()).body().writeTo(body);
            assertEquals(new JSONObject(query).toString(), body.readUtf8());
        }

        JSONObject json = new JSONObject("{\"hosts\":[\"a\",\"\",\"b\"],\"paths\":[\"^/api/.*\"],\"bad\":[\"(\"],\"none\":[]}");
        // Empty strings are dropped, so [a, "", b] yields [a, b].
        assertEquals(Arrays.asList("a", "b"), HttpUtils.parseStringList(json, "hosts"));
        // An empty array and a missing key both give null rather than an empty list.
        assertNull(HttpUtils.parseStringList(json, "none"));
        assertNull(HttpUtils.parseStringList(json, "missing"));
        assertTrue(HttpUtils.parsePatternList(json, "paths").get(0).matcher("/api/x").matches());
        // "(" is not a valid regex, and one bad entry makes the whole list null.
        assertNull(HttpUtils.parsePatternList(json, "bad"));
        assertEquals("2", HttpUtils.toStringMap(query).get("n"));
        // A null map becomes an empty map rather than null.
        assertTrue(HttpUtils.toStringMap(null).isEmpty());

        assertTrue(HttpUtils.isBodyMethod("PATCH"));
        assertFalse(HttpUtils.isBodyMethod("DELETE"));
        assertTrue(HttpUtils.isBodylessMethod("DELETE"));
        // DELETE counts as bodyless, while GET is not reported as bodyless.
        assertFalse(HttpUtils.isBodylessMethod("GET"));

        List<Integer> numbers = new ArrayList<>(Arrays.asList(1, 2, 3, 4));
        // The predicate gets each element and 2, so 2 and 4 are removed and [1, 3] is left; true
        // means something was removed.
        assertTrue(HttpUtils.removeMatching(numbers, 2, (n, m) -> n % m == 0));
        assertEquals(Arrays.asList(1, 3), numbers);
        // A second pass finds nothing to remove and returns false.
        assertFalse(HttpUtils.removeMatching(numbers, 2, (n, m) -> n % m == 0));

        String suffix = HttpUtils.processSuffix;
        String name = ProcessNameCache.processName;
        try {
            // The cached suffix is cleared so getProcessSuffix recomputes it from
            // ProcessNameCache.
            HttpUtils.processSuffix = null;
            Context app = RuntimeEnvironment.getApplication();
            ProcessNameCache.processName = app.getPackageName() + ":push.svc";
            // pkg:push.svc loses the package name, and both : and . become _, giving _push_svc.
            assertEquals("_push_svc", HttpUtils.getProcessSuffix(app));
        } finally {
            // Restored so the static caches do not leak into other tests.
            HttpUtils.processSuffix = suffix;
            ProcessNameCache.processName = name;
        }
    }

    @Test
    public void spHelperFiles() {
        Context app = RuntimeEnvironment.getApplication();
        // ZjUnifySdkSpUtils is the default file, seeded here through plain SharedPreferences.
        app.getSharedPreferences("ZjUnifySdkSpUtils", 0).edit().putString("token", "t").commit();
        app.getSharedPreferences("orders", 0).edit().putString("o1", "x").putString("o2", "y").commit();
        SpHelper byDefault = SpHelper.getDefault();
        assertEquals(Collections.singletonMap("token", "t"), byDefault.getAll());
        // A blank or a null name falls back to the same default instance.
        assertSame(byDefault, SpHelper.getInstance(" ", 0));
        assertSame(byDefault, SpHelper.getInstance(null, 0));
        SpHelper orders = SpHelper.getInstance("orders", 0);
        orders.removeKey("o1");
        assertEquals(Collections.singletonMap("o2", "y"), orders.getAll());
        // removeKey writes through to the real preferences file.
        assertEquals(Collections.singletonMap("o2", "y"), app.getSharedPreferences("orders", 0).getAll());
    }

    @Test
    public void workersRunTasksTicksAndBufferedMessages() throws Exception {
        BlockingQueue<String> ran = new LinkedBlockingQueue<>();
        AsyncEventDispatcher.AsyncEventHolder.INSTANCE.post(() -> ran.add(Thread.currentThread().getName()));
        // Posted work runs on the dispatcher's own named thread.
        assertEquals("AsyncEventManager-Thread", ran.poll(5, SECONDS));

        MessageScheduler scheduler = new MessageScheduler("scheduler-test");
        assertTrue(scheduler.enqueueDelayed(scheduler.obtainMessage(() -> ran.add("now")), 0));
        assertTrue(scheduler.enqueueDelayed(scheduler.obtainMessage(() -> ran.add("in 5 s")), 5000));
        // Before start, both messages wait in delayedMessages.
        assertEquals(2, scheduler.delayedMessages.size());
        scheduler.start();
        // After start, the zero-delay message runs, while the 5 s one waits for the clock.
        assertEquals("now", ran.poll(5, SECONDS));

        // A listener that throws does not stop the later listener from ticking.
        LogSendManager.LogSendHolder.INSTANCE.addListener(time -> {
            throw new NumberFormatException("app id not numeric");
        });
        LogSendManager.LogSendHolder.INSTANCE.addListener(time -> ran.add("tick"));
        // No tick arrives within 200 ms while Robolectric's clock stands still.
        assertNull(ran.poll(200, MILLISECONDS));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        // One 5 s advance releases both the delayed message and the first tick, in either order,
        // hence the comparison as a set.
        assertEquals(new HashSet<>(Arrays.asList("in 5 s", "tick")),
                new HashSet<>(Arrays.asList(ran.poll(5, SECONDS), ran.poll(5, SECONDS))));
        String next = null;
        // the worker re-arms after the tick it reported, so the clock may move before that: advance again
        for (int i = 0; i < 3 && next == null; i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
            next = ran.poll(2, SECONDS);
        }
        assertEquals("tick", next);
    }

    @Test
    public void baseInfoIsFilledOnceTheAppIdParses() {
        Context app = RuntimeEnvironment.getApplication();
        String appId = SdkConfig.appId;
        // commonParams is cleared to drop any cached result, so collection runs again.
        BaseInfoCollector.commonParams = null;
        SdkConfig.appId = null;
        // Without an app id, the map has no app_id key at all.
        assertFalse(BaseInfoCollector.collectBaseInfo(app).containsKey("app_id"));
        SdkConfig.appId = appId;
        // A numeric app id string is stored as a Long; for example, "123" becomes 123L.
        assertEquals(Long.valueOf(appId), BaseInfoCollector.collectBaseInfo(app).get("app_id"));
    }

    @Test
    public void logDefaultsAndEncoding() {
        // Null, empty, unknown and default app ids all fall back to 4 retries and an interval of
        // 120.
        for (String appId : new String[]{null, "", "no-such-app", "default"}) {
            assertEquals(4, LogConfigManager.retryCountFor(appId));
            assertEquals(120, LogConfigManager.intervalFor(appId));
        }
        // é takes two bytes in UTF-8, so the two-character string encodes to three bytes.
        assertArrayEquals(new byte[]{'a', (byte) 0xC3, (byte) 0xA9}, LogEncoder.toUtf8Bytes("a\u00e9"));
        // Empty and null input both give null rather than an empty array.
        assertNull(LogEncoder.toUtf8Bytes(""));
        assertNull(LogEncoder.toUtf8Bytes(null));
    }
}
