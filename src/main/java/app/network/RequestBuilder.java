package app.network;

import android.net.Uri;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import app.unify.sdk.network.request.HttpRequest;

import java.util.Map;

import org.json.JSONObject;

public class RequestBuilder {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");

    public static Request buildRequest(HttpRequest params) {
        Request.Builder builder = new Request.Builder()
                .url(params.url);

        Map<String, String> headers = params.headers;
        if (headers == null) {
            throw new NullPointerException("headers == null");
        }
        int size = headers.size();
        String[] headersArray = new String[size * 2];
        int i = 0;
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                throw new IllegalArgumentException("Headers cannot be null");
            }
            String name = entry.getKey().trim();
            String value = entry.getValue().trim();
            if (name.length() == 0 || name.indexOf('\u0000') != -1 || value.indexOf('\u0000') != -1) {
                throw new IllegalArgumentException("Unexpected header: " + name + ": " + value);
            }
            headersArray[i] = name;
            headersArray[i + 1] = value;
            i += 2;
        }
        builder = builder.headers(Headers.of(headersArray));

        switch (params.method) {
            case "GET": {
                if (params.params != null && params.params.size() > 0) {
                    StringBuilder sb = new StringBuilder(params.url);
                    sb.append("?");
                    for (Map.Entry<String, Object> entry : params.params.entrySet()) {
                        sb.append(Uri.encode(entry.getKey()));
                        sb.append("=");
                        sb.append(Uri.encode(String.valueOf(entry.getValue())));
                        sb.append("&");
                    }
                    sb.deleteCharAt(sb.length() - 1);
                    builder.url(sb.toString());
                }
                builder.method("GET", null);
                break;
            }
            case "POST": {
                String jsonBody = "";
                if (params.params != null) {
                    JSONObject requestBody = new JSONObject(params.params);
                    jsonBody = requestBody.toString();
                }
                builder.method("POST", RequestBody.create(JSON_MEDIA_TYPE, jsonBody));
                break;
            }
            case "PUT": {
                String jsonBody = "";
                if (params.params != null) {
                    jsonBody = new JSONObject(params.params).toString();
                }
                builder.method("PUT", RequestBody.create(JSON_MEDIA_TYPE, jsonBody));
                break;
            }
            case "DELETE":
                builder.method("DELETE", Util.EMPTY_REQUEST);
                break;
            case "HEAD":
                builder.method("HEAD", null);
                break;
            case "PATCH": {
                String jsonBody = "";
                if (params.params != null) {
                    jsonBody = new JSONObject(params.params).toString();
                }
                builder.method("PATCH", RequestBody.create(JSON_MEDIA_TYPE, jsonBody));
                break;
            }
            default:
                break;
        }
        return builder.build();
    }
}
