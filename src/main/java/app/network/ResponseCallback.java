/*
 * Turns an OkHttp result into a single listener call. The body must be a JSON envelope with
 * "status", "message" and "data" fields.
 */
package app.network;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okio.BufferedSource;

import com.ss.unifysdk.common.listener.OnRequestListener;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class ResponseCallback implements Callback {
    public final OnRequestListener listener;

    public ResponseCallback(HttpClient.RequestHandler handler, OnRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Transport errors such as timeouts pass on only the exception message.
        listener.onFail(e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            int code = response.code();
            String message = response.message();
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            String responseStr;
            try {
                MediaType contentType = responseBody.contentType();
                // Uses the Content-Type charset, falling back to UTF-8, and a byte-order mark in
                // the body overrides both; the source is closed even if reading fails.
                Charset charset = contentType != null ? contentType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
                responseStr = source.readString(Util.bomAwareCharset(source, charset));
            } finally {
                Util.closeQuietly(source);
            }

            // With HTTP 200, status 0 passes "data" as text to onSuccess. Any other status fails
            // with, for example, "1001,msg:bad" for status 1001 and message "bad". A non-200 code
            // fails with, for example, "404,msg: Not Found".
            if (code == 200) {
                JSONObject json = new JSONObject(responseStr);
                int status = json.getInt("status");
                String msg = json.getString("message");

                if (status == 0) {
                    String data = json.getString("data");
                    listener.onSuccess(data);
                } else {
                    listener.onFail(status + ",msg:" + msg);
                }
            } else {
                listener.onFail(code + ",msg: " + message);
            }
        } catch (Exception e) {
            // A body that is not JSON, or lacks a required key, lands here and reports only the
            // exception message.
            listener.onFail(e.getMessage());
            e.printStackTrace();
        }
    }
}
