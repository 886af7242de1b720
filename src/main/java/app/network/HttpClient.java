package app.network;

import a.c.a.a.e;
import a.c.a.a.i0.c_2;
import a.c.a.a.w;
import a.c.a.a.y;
import a.c.a.a.z;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.unify.sdk.network.interceptor.CommonInterceptor;
import app.unify.sdk.network.interceptor.HeaderInterceptor;
import app.unify.sdk.network.interceptor.LoggingInterceptor;
import app.unify.sdk.network.interceptor.ParamsInterceptor;
import app.unify.sdk.network.request.HttpRequest;

import com.ss.unifysdk.common.listener.OnRequestListener;
import com.ss.unifysdk.common.utils.LogUtil;

import java.util.concurrent.TimeUnit;

public class HttpClient {
    public static HttpClient instance;

    public NetworkThread handlerThread;
    public Handler handler;
    public w okHttpClient;

    public static class NetworkThread extends HandlerThread {
        public NetworkThread(String name) {
            super(name);
        }
    }


    /**
     * If setup throws, the error is only logged and okHttpClient stays null. Each later request
     * then fails in handleMessage and reaches onFail.
     */
    public HttpClient() {
        try {
            w.b_2 builder = new w.b_2();
            // All three timeouts use the same 10000 ms value.
            builder.y = c_2.a("timeout", 10000L, TimeUnit.MILLISECONDS);
            builder.z = c_2.a("timeout", 10000L, TimeUnit.MILLISECONDS);
            builder.x = c_2.a("timeout", 10000L, TimeUnit.MILLISECONDS);

            // Interceptors are added in this order, with the logger added last.
            builder.a(new HeaderInterceptor());
            builder.a(new ParamsInterceptor());
            builder.a(new CommonInterceptor());
            LoggingInterceptor logger = new LoggingInterceptor(new LoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    LogUtil.i("Retrofit", message);
                }
            });
            LoggingInterceptor.Level level = LoggingInterceptor.Level.BODY;
            if (level == null) {
                throw new NullPointerException("level == null. Use Level.NONE instead.");
            }
            logger.level = level;
            builder.b.add(logger);

            okHttpClient = new w(builder);
        } catch (Exception e) {
            LogUtil.e("OkHttpUtils", "OkHttpUtils Exception:" + e.getMessage());
        }
    }


    public void sendRequest(HttpRequest params, OnRequestListener listener) {
        // A dead or missing thread is replaced, and the handler is rebuilt on the new looper.
        // getLooper() waits until the new thread's looper exists.
        if (handlerThread == null || !handlerThread.isAlive()) {
            handlerThread = new NetworkThread("OkHttpUtils");
            handlerThread.start();
            handler = new RequestHandler(handlerThread.getLooper());
        }
        RequestTask requestTask = new RequestTask(params, new MainThreadRequestListener(listener));
        // The what value 0 is ignored. handleMessage only checks that obj is a RequestTask.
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
    public class RequestHandler extends android.os.Handler {
        public RequestHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that do not carry a RequestTask are dropped without calling any listener.
            if (msg.obj instanceof RequestTask == false) {
                return;
            }
            RequestTask task = (RequestTask) msg.obj;
            try {
                HttpRequest params = task.params;
                OnRequestListener listener = task.listener;
                z requestObject = RequestBuilder.buildRequest(params);
                e call = okHttpClient.a(requestObject);
                ResponseCallback callback = new ResponseCallback(this, listener);
                ((y) call).a(callback);
            } catch (Exception e) {
                e.printStackTrace();
                // Failures while building or enqueueing are reported through the same listener.
                // The message may be null.
                task.listener.onFail(e.getMessage());
            }
        }
    }
}
