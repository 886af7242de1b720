/*
 * Plain request holder. HttpRequestBuilder copies url, method and params into a new HttpRequest,
 * and getQueryString turns params into a URL-encoded query string.
 */
package app.unify.sdk.network.request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * One request to the SDK server: url, method, headers and params (sent as a JSON body for POST).
 */
public class HttpRequest {
    public String url;
    public String method;
    /**
     * Starts empty, and the builder has no headers field, so any headers are added to the built
     * request.
     */
    public Map<String, String> headers = new HashMap<>();
    public Map<String, Object> params;

    public String getBaseUrl() {
        return url;
    }

    /**
     * URL-encoded params joined with &amp;, null when there are none.
     */
    public String getQueryString() {
        // Returns null, not an empty string, for a null or empty map.
        if (params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try {
            // Pairs follow the map's iteration order; for example {a=1, b=x y} encodes to
            // a=1&b=x+y, because URLEncoder turns a space into a plus sign.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                sb.append("=");
                // String.valueOf turns a null value into the text null, which is then sent as that
                // word.
                sb.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java runtime must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    public static class HttpRequestBuilder {
        public String url;
        /**
         * Defaults to GET when the caller sets no method.
         */
        public String method = "GET";
        public Map<String, Object> params;

        public HttpRequest build() {
            HttpRequest request = new HttpRequest();
            request.url = url;
            request.method = method;
            request.params = params;
            return request;
        }
    }
}
