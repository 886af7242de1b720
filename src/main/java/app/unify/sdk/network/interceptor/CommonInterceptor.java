/*
 * OkHttp interceptor that passes each request down the chain unchanged and returns the response as
 * it comes.
 */
package app.unify.sdk.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Hands the request on unchanged.
 */
public class CommonInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
