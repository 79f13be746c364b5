// Stand-in for Firebase Cloud Functions (firebase-functions, not served): the result of a callable.
package com.google.firebase.functions;

public class HttpsCallableResult {
    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
