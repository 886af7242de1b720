// Stand-in for the game's SDK server: login, bind, order and receipt on 127.0.0.1 (free port), JDK HTTP server.
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class SdkServer {
    public static final String[] PATHS = {"/api/v1/login/user", "/api/v1/login/bind", "/api/v1/iap/order", "/api/v1/iap/receipt"};

    /** Last request per path: headers (lower-case names, first value) and body text. */
    public final Map<String, Map<String, String>> lastHeaders = new ConcurrentHashMap<String, Map<String, String>>();
    public final Map<String, String> lastBodies = new ConcurrentHashMap<String, String>();
    /** 0 = normal; else every reply carries this status with message "forced failure". */
    public volatile int failStatus = 0;
    /** 200 = normal; else every reply is this HTTP code. */
    public volatile int httpCode = 200;

    private final AtomicLong orderSeq = new AtomicLong(System.currentTimeMillis());
    private HttpServer server;

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        for (final String path : PATHS) {
            server.createContext(path, new HttpHandler() {
                @Override
                public void handle(HttpExchange ex) throws IOException {
                    serve(path, ex);
                }
            });
        }
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void serve(String path, HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        String body = buf.toString("UTF-8");
        Map<String, String> headers = new HashMap<String, String>();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        lastHeaders.put(path, headers);
        lastBodies.put(path, body);

        int code = httpCode;
        String reply;
        if (code != 200) {
            reply = "forced failure";
        } else if (!"POST".equals(ex.getRequestMethod())) {
            code = 405;
            reply = "POST only";
        } else {
            JSONObject out = new JSONObject();
            try {
                String error;
                JSONObject data = new JSONObject();
                if (failStatus != 0) {
                    out.put("status", failStatus);
                    error = "forced failure";
                } else {
                    JSONObject req = new JSONObject(body);
                    error = answer(path, req.optJSONObject("base_info"), req.optJSONObject("data"), data);
                    out.put("status", error == null ? 0 : 1);
                }
                out.put("message", error == null ? "success" : error);
                out.put("data", error == null ? data.toString() : "");
            } catch (Exception e) {
                out = new JSONObject();
                try {
                    out.put("status", 2);
                    out.put("message", "bad request: " + e.getMessage());
                } catch (Exception ignored) {
                }
            }
            reply = out.toString();
        }
        byte[] bytes = reply.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    /** Fills out; gives an error message when the request lacks what the path needs, else null. */
    private String answer(String path, JSONObject base, JSONObject data, JSONObject out) throws Exception {
        String userId = base == null ? "" : base.optString("user_id");
        if (path.endsWith("/login/user")) {
            String payload = data == null ? "" : data.optString("payload_data");
            String uid = payload.isEmpty() ? "" : new JSONObject(payload).optString("uid");
            if (uid.isEmpty()) {
                return "missing uid in payload_data";
            }
            out.put("open_id", "mi_" + uid);
            out.put("bind_user", userId);
            out.put("access_token", UUID.randomUUID().toString());
            out.put("secret", UUID.randomUUID().toString());
        } else if (path.endsWith("/login/bind")) {
            if (userId.isEmpty()) {
                return "missing user_id";
            }
            out.put("bind_user", userId);
            out.put("access_token", UUID.randomUUID().toString());
            out.put("secret", UUID.randomUUID().toString());
        } else if (path.endsWith("/iap/order")) {
            if (data == null || data.optString("product_id").isEmpty() || !data.has("price") || !data.has("count")) {
                return "missing product_id, price or count";
            }
            String extend = data.optString("extend");
            out.put("order_no", "SO" + orderSeq.incrementAndGet());
            out.put("amount", data.getLong("price") * data.getLong("count"));
            out.put("product_id", data.optString("product_id"));
            out.put("product_name", data.optString("product_name"));
            out.put("product_desc", data.optString("product_desc"));
            out.put("payload", extend.isEmpty() ? data.optString("cp_order_no") : extend);
            out.put("ohayoo_callback", data.optString("cp_callback"));
        } else {
            String orderNo = data == null ? "" : data.optString("order_no");
            if (orderNo.isEmpty()) {
                return "missing order_no";
            }
            out.put("order_no", orderNo);
            out.put("state", "accepted");
        }
        return null;
    }
}
