package com.garlelia.genomapp.auxiliary;

import android.net.Uri;

import java.io.IOException;
import java.util.HashSet;

/**
 * Response interceptor that stores locally the cookies sent in the response.
 */
@SuppressWarnings("all")
public class CookieSavingInterceptor implements f.u {
    @Override
    public f.c0 a(f.u.a _c) throws IOException {
        final String host = Uri.parse(_c.c().h().toString()).getHost();
        final f.c0 originalResponse = _c.b(_c.c());
        // Responses without cookie headers leave the stored set alone. Otherwise it is replaced,
        // dropping any cookie this response did not repeat.
        if (!originalResponse.B("Set-Cookie").isEmpty()) {
            final HashSet<String> cookies = new HashSet<>(originalResponse.B("Set-Cookie"));
            CookieStore.saveCookies(host, cookies);
        }
        return originalResponse;
    }
}
