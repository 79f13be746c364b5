// Stand-in for SafetyNet reCAPTCHA (com.google.android.gms:play-services-safetynet, not served): the members the app calls.
package com.google.android.gms.safetynet;

import android.app.Activity;

public final class SafetyNet {
    private SafetyNet() {
    }

    public static SafetyNetClient getClient(Activity activity) {
        return new SafetyNetClient();
    }
}
