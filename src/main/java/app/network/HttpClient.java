/*
 * Sends HTTP requests through one shared OkHttp client. sendRequest queues each request as a
 * message on a background HandlerThread. The RequestHandler there builds an OkHttp Request with
 * RequestBuilder and enqueues it, so OkHttp's own threads do the network work. The outcome reaches
 * a ResponseCallback and then the caller's listener, wrapped in MainThreadRequestListener so it is
 * delivered through TaskExecutor.
 */
package app.network;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.unify.sdk.network.interceptor.CommonInterceptor;
import app.unify.sdk.network.interceptor.HeaderInterceptor;
import app.unify.sdk.network.interceptor.ParamsInterceptor;
import app.unify.sdk.network.request.HttpRequest;

import com.ss.unifysdk.common.listener.OnRequestListener;
import com.ss.unifysdk.common.utils.LogUtil;

import java.util.concurrent.TimeUnit;

public class HttpClient {
    public static HttpClient instance;

    public NetworkThread handlerThread;
    public Handler handler;
    public OkHttpClient okHttpClient;

    public static class NetworkThread extends HandlerThread {
        public NetworkThread(String name) {
            super(name);
        }
    }


    /**
     * Sets 10-second timeouts. The interceptors run in the order added: headers, params, common,
     * then full request and response bodies logged under the tag "Retrofit". If building fails,
     * okHttpClient stays null, and every later request fails through the listener.
     */
    public HttpClient() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.readTimeout(10000L, TimeUnit.MILLISECONDS);
            builder.writeTimeout(10000L, TimeUnit.MILLISECONDS);
            builder.connectTimeout(10000L, TimeUnit.MILLISECONDS);

            builder.addInterceptor(new HeaderInterceptor());
            builder.addInterceptor(new ParamsInterceptor());
            builder.addInterceptor(new CommonInterceptor());
            HttpLoggingInterceptor logger = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    LogUtil.i("Retrofit", message);
                }
            });
            logger.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logger);

            okHttpClient = builder.build();
        } catch (Exception e) {
            LogUtil.e("OkHttpUtils", "OkHttpUtils Exception:" + e.getMessage());
        }
    }


    /**
     * Starts the worker thread on first use and starts a new one whenever the old thread has died;
     * the message's what value 0 is not checked by the handler.
     */
    public void sendRequest(HttpRequest params, OnRequestListener listener) {
        if (handlerThread == null || !handlerThread.isAlive()) {
            handlerThread = new NetworkThread("OkHttpUtils");
            handlerThread.start();
            handler = new RequestHandler(handlerThread.getLooper());
        }
        RequestTask requestTask = new RequestTask(params, new MainThreadRequestListener(listener));
        handler.sendMessage(Message.obtain(handler, 0, requestTask));
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    public static class RequestTask {
        public HttpRequest params;
        public OnRequestListener listener;

        public RequestTask(HttpRequest params, OnRequestListener listener) {
            this.params = params;
            this.listener = listener;
        }
    }

    @SuppressLint("HandlerLeak")
    public class RequestHandler extends Handler {
        public RequestHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!(msg.obj instanceof RequestTask)) {
                return;
            }
            RequestTask task = (RequestTask) msg.obj;
            try {
                HttpRequest params = task.params;
                OnRequestListener listener = task.listener;
                Request requestObject = RequestBuilder.buildRequest(params);
                Call call = okHttpClient.newCall(requestObject);
                ResponseCallback callback = new ResponseCallback(this, listener);
                call.enqueue(callback);
            } catch (Exception e) {
                e.printStackTrace();
                task.listener.onFail(e.getMessage());
            }
        }
    }
}
