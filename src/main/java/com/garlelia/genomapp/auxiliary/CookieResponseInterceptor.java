package com.garlelia.genomapp.auxiliary;

import android.net.Uri;

import java.util.HashSet;

import ka.h0_2;

public class CookieResponseInterceptor implements ka.z_2 {

    @Override
    public h0_2 a(ka.z_2.a_2 chain) {
        String host = Uri.parse(chain.b().i().toString()).getHost();
        h0_2 response = chain.e(chain.b());
        // saveCookies replaces the host's whole set, so cookies this response does not resend are
        // dropped.
        if (!response.k("Set-Cookie").isEmpty()) {
            CookieStore.saveCookies(host, new HashSet<>(response.k("Set-Cookie")));
        }
        return response;
    }
}
