package app.api;

import b.b.k.r;

import e.a0;
import e.e0;
import e.j0.f.f_2;
import e.v;

/**
 * Interceptor that adds the "api-key" header to every outbound request when a key is set.
 */
public final class ApiKeyInterceptor implements v {
    /**
     * The key is read on every request, so a changed key applies to the next call.
     */
    @Override
    public e0 intercept(v.a_2 chain) {
        f_2 realChain = (f_2) chain;
        a0.a_2 builder = realChain.f.c();
        String apiKey = r.i;
        // With no key set, the request goes out without the header.
        if (apiKey != null) {
            builder.c_4.a("api-key", apiKey);
        }
        return realChain.a(builder.a(), realChain.b, realChain.c_4, realChain.d);
    }
}
