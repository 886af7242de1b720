/*
 * OkHttp interceptor that reads access_token from the default preferences on every request and,
 * when it is non-empty, sets it as a header of the same name.
 */
package app.unify.sdk.network.interceptor;

import android.text.TextUtils;

import app.config.SpHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the stored access_token (saved after login / bind) as a header.
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = SpHelper.getDefault().prefs.getString("access_token", "");
        if (!TextUtils.isEmpty(token)) {
            // header() replaces any existing access_token header instead of adding a second one.
            request = request.newBuilder().header("access_token", token).build();
        }
        return chain.proceed(request);
    }
}
