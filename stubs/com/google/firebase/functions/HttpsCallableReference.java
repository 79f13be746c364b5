// Stand-in for Firebase Cloud Functions (firebase-functions, not served): calls one HTTPS callable on a worker thread.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.functions.FirebaseFunctionsException.Code;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpsCallableReference {
    private final String url;

    HttpsCallableReference(String url) {
        this.url = url;
    }

    public Task<HttpsCallableResult> call() {
        TaskCompletionSource<HttpsCallableResult> source = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                source.setResult(post());
            } catch (FirebaseFunctionsException e) {
                source.setException(e);
            }
        }, "functions-call").start();
        return source.getTask();
    }

    private HttpsCallableResult post() throws FirebaseFunctionsException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Only the content type goes out, whereas the library also sends the signed-in user's
            // ID token and an App Check token when it has them, and gives up after 70 seconds by
            // default; this stub sends neither token and sets no timeout of its own.
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write("{\"data\":null}".getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = in == null ? "" : read(in);
            if (status != 200) {
                // The code comes from the HTTP status alone, and the raw body is kept as details.
                // The library instead reads the code, message and details from the body's error
                // object when one is present.
                Code code = status == 404 ? Code.NOT_FOUND : status == 400 ? Code.INVALID_ARGUMENT
                        : status == 401 ? Code.UNAUTHENTICATED : status == 403 ? Code.PERMISSION_DENIED : Code.INTERNAL;
                throw new FirebaseFunctionsException("HTTP " + status, code, body);
            }
            JSONObject json = new JSONObject(body);
            if (!json.has("result")) throw new FirebaseFunctionsException("Response is missing data field.", Code.INTERNAL, body);
            return new HttpsCallableResult(plain(json.get("result")));
        } catch (IOException e) {
            throw new FirebaseFunctionsException(e.toString(), Code.UNAVAILABLE, null);
        } catch (JSONException e) {
            throw new FirebaseFunctionsException("Response is not valid JSON object.", Code.INTERNAL, e.getMessage());
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        in.close();
        return bytes.toString("UTF-8");
    }

    /** JSON values as the app reads them: objects as HashMap, arrays as List, null as null. */
    private static Object plain(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            HashMap<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(plain(array.get(i)));
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
