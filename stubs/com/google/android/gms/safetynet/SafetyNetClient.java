// Stand-in for SafetyNet reCAPTCHA (play-services-safetynet, not served). With no Play services here there is no
// challenge to show: each call issues a fresh random user-response token for the site key on a worker thread; the
// app's server then checks it with siteverify (the stand-in server accepts each token once).
package com.google.android.gms.safetynet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

public class SafetyNetClient {
    SafetyNetClient() {
    }

    public Task<SafetyNetApi.RecaptchaTokenResponse> verifyWithRecaptcha(String siteKey) {
        TaskCompletionSource<SafetyNetApi.RecaptchaTokenResponse> source = new TaskCompletionSource<>();
        new Thread(() -> {
            if (siteKey == null || siteKey.isEmpty()) {
                source.setException(new IllegalArgumentException("missing site key"));
            } else {
                source.setResult(new SafetyNetApi.RecaptchaTokenResponse(siteKey.hashCode() + "." + UUID.randomUUID()));
            }
        }, "recaptcha").start();
        return source.getTask();
    }
}
