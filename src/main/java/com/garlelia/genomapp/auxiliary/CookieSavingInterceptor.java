/*
 * Forwards each request unchanged. When the response has Set-Cookie headers, their values are
 * stored under the host of the request URL through CookieStore. The host is read before proceed so
 * it reflects the original request.
 */
package com.garlelia.genomapp.auxiliary;

import android.net.Uri;

import java.io.IOException;
import java.util.HashSet;

/**
 * Response interceptor that stores locally the cookies sent in the response.
 */
@SuppressWarnings("all")
public class CookieSavingInterceptor implements okhttp3.Interceptor {
    @Override
    public okhttp3.Response intercept(okhttp3.Interceptor.Chain _c) throws IOException {
        final String host = Uri.parse(_c.request().url().toString()).getHost();
        final okhttp3.Response originalResponse = _c.proceed(_c.request());
        if (!originalResponse.headers("Set-Cookie").isEmpty()) {
            // The HashSet collapses duplicate header values and does not keep their order.
            final HashSet<String> cookies = new HashSet<>(originalResponse.headers("Set-Cookie"));
            CookieStore.saveCookies(host, cookies);
        }
        return originalResponse;
    }
}
