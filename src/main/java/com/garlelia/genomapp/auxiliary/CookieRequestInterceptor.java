package com.garlelia.genomapp.auxiliary;

import android.net.Uri;

import ka.f0_2;
import ka.h0_2;

public class CookieRequestInterceptor implements ka.z_2 {

    @Override
    public h0_2 a(ka.z_2.a_2 chain) {
        // Lookup is by host only, so every port and path on a host gets the same cookies.
        String host = Uri.parse(chain.b().i().toString()).getHost();
        f0_2.a_2 builder = chain.b().g();
        for (String cookie : CookieStore.getCookies(host)) {
            builder.a("Cookie", cookie);
        }
        return chain.e(builder.b());
    }
}
