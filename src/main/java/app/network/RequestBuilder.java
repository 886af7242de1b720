package app.network;

import a.c.a.a.b0;
import a.c.a.a.i0.c_2;
import a.c.a.a.s;
import a.c.a.a.v;
import a.c.a.a.z;

import app.unify.sdk.network.request.HttpRequest;

import java.util.Map;

import org.json.JSONObject;

public class RequestBuilder {
    public static final v JSON_MEDIA_TYPE = v.a("application/json; charset=utf-8");

    public static z buildRequest(HttpRequest params) {
        z.a_2 builder = new z.a_2()
                .a(params.url);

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
        builder = builder.a(new s(headersArray));

        switch (params.method) {
            case "GET": {
                if (params.params != null && params.params.size() > 0) {
                    StringBuilder sb = new StringBuilder(params.url);
                    sb.append("?");
                    for (Map.Entry<String, Object> entry : params.params.entrySet()) {
                        sb.append(entry.getKey());
                        sb.append("=");
                        sb.append(entry.getValue());
                        sb.append("&");
                    }
                    sb.deleteCharAt(sb.length() - 1);
                    builder.a(sb.toString());
                }
                builder.a("GET", (b0) null);
                break;
            }
            case "POST": {
                String jsonBody = "";
                if (params.params != null) {
                    JSONObject requestBody = new JSONObject(params.params);
                    jsonBody = requestBody.toString();
                }
                builder.a("POST", b0.a(JSON_MEDIA_TYPE, jsonBody));
                break;
            }
            case "PUT": {
                String jsonBody = "";
                builder.a("PUT", b0.a(JSON_MEDIA_TYPE, jsonBody));
                break;
            }
            case "DELETE":
                builder.a("DELETE", c_2.d);
                break;
            case "HEAD":
                builder.a("HEAD", (b0) null);
                break;
            case "PATCH": {
                String jsonBody = "";
                builder.a("PATCH", b0.a(JSON_MEDIA_TYPE, jsonBody));
                break;
            }
            default:
                break;
        }
        return builder.a();
    }
}
