/*
 * OkHttp interceptor that, before the request proceeds, attaches every cookie string CookieStore
 * holds for the request's host.
 */
package com.garlelia.genomapp.auxiliary;

import android.net.Uri;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CookieRequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        String host = Uri.parse(chain.request().url().toString()).getHost();
        Request.Builder builder = chain.request().newBuilder();
        for (String cookie : CookieStore.getCookies(host)) {
            // Each stored string becomes its own Cookie header; a host with nothing stored adds
            // none.
            builder.addHeader("Cookie", cookie);
        }
        return chain.proceed(builder.build());
    }
}
