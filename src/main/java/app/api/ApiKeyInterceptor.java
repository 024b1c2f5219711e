package app.api;

import app.util.AppUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * Interceptor that adds the "api-key" header to every outbound request when a key is set.
 */
public final class ApiKeyInterceptor implements Interceptor {
    /**
     * The key is read on every request, so a changed key applies to the next call.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String apiKey = AppUtils.apiKey;
        // With no key set, the request goes out without the header.
        if (apiKey != null) {
            builder.addHeader("api-key", apiKey);
        }
        return chain.proceed(builder.build());
    }
}
