/*
 * OkHttp interceptor that records a response's Set-Cookie header values in CookieStore under the
 * request's host, after the call completes.
 */
package com.garlelia.genomapp.auxiliary;

import android.net.Uri;

import java.util.HashSet;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class CookieResponseInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        String host = Uri.parse(chain.request().url().toString()).getHost();
        Response response = chain.proceed(chain.request());
        if (!response.headers("Set-Cookie").isEmpty()) {
            // The new set overwrites the host's previous set; responses without Set-Cookie leave
            // the stored set untouched.
            CookieStore.saveCookies(host, new HashSet<>(response.headers("Set-Cookie")));
        }
        return response;
    }
}
