package app.network;

import a.c.a.a.c0;
import a.c.a.a.e;
import a.c.a.a.e0;
import a.c.a.a.f;
import a.c.a.a.i0.c_2;
import a.c.a.a.v;
import a.c.a.b.g;

import com.ss.unifysdk.common.listener.OnRequestListener;

import java.nio.charset.Charset;

import org.json.JSONObject;

public class ResponseCallback implements f {
    public final OnRequestListener listener;

    public ResponseCallback(HttpClient.RequestHandler handler, OnRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(e call, c0 response) {
        try {
            int code = response.c;
            String message = response.d;
            e0 responseBody = response.g;
            g source = responseBody.j();
            String responseStr;
            try {
                v contentType = responseBody.i();
                Charset charset = contentType != null ? contentType.a(c_2.e) : c_2.e;
                responseStr = source.a(c_2.a(source, charset));
            } finally {
                c_2.a(source);
            }

            // Only HTTP 200 is parsed. Any other code fails as, e.g., "404,msg: Not Found".
            if (code == 200) {
                JSONObject json = new JSONObject(responseStr);
                int status = json.getInt("status");
                String msg = json.getString("message");

                // A status of 0 means success, and "data" is passed on as a string. Any other
                // status fails as, e.g., "3,msg:bad".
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
            // Missing fields, non-JSON bodies and exceptions thrown by onSuccess all end here. The
            // message may be null.
            listener.onFail(e.getMessage());
            e.printStackTrace();
        }
    }
}
