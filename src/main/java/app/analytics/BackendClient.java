/*
 * Wraps a REST backend in static methods that send login, registration, installation, profile,
 * promocode, notification, event and support requests, and hand each answer to a ResultCallback.
 * initIfcBackend must run first: it builds the shared Retrofit proxy over an HTTP client that
 * trusts only a bundled certificate chain and keeps cookies through interceptors. A login stores
 * the bearer token in a static field and in preferences, and the authorized calls read that field
 * to build their Authorization header. When an authorized call fails with a
 * MalformedJsonException, the client logs in again with the stored credentials and repeats the
 * call once that login succeeds. Answers are parsed by turning Gson's generic object back into
 * JSON text for org.json.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.stream.MalformedJsonException;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.CookieRequestInterceptor;
import com.garlelia.genomapp.auxiliary.CookieResponseInterceptor;
import com.garlelia.genomapp.auxiliary.DateFormatUtils;

import app.main.AppPreferences;

import lombok.SneakyThrows;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import app.network.Hosts;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static state, so every caller in the process shares one API proxy, one token and one
 * installation guard.
 */
public class BackendClient {
    /**
     * Null until initIfcBackend runs; every request method dereferences it without a check, so
     * calling any of them earlier throws a NullPointerException.
     */
    private static BackendApi api;
    /**
     * Raw token without the "Bearer " prefix; the prefix is added again whenever a request needs
     * the Authorization header. Login, registration, logout and initIfcBackend overwrite it.
     */
    private static String token = "";
    /**
     * Set while a createInstallation request is pending, so a second call during that time returns
     * at once and never invokes its callback.
     */
    private static boolean creatingInstallation = false;

    /**
     * Can be called again to rebuild the proxy; it reloads the token from preferences and clears
     * the installation guard, so a request still in flight from before no longer blocks a new
     * createInstallation.
     */
    public static void initIfcBackend(Context context) {
        // Restores the token saved by an earlier login, so authorized calls work after a restart
        // without logging in again.
        token = AppPreferences.getBearerToken(context);
        CrashLogger.logGenome("IFCBACKEND - initIfcBackend");

        creatingInstallation = false;

        // Retrofit otherwise runs callbacks on its own executor; posting them to the main looper
        // lets callers touch views and lets the static token be read and written from one thread.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(Hosts.url("https://backend.example"))
                .addConverterFactory(GsonConverterFactory.create())
                // Answers reach the callers on the main thread, as Retrofit gives them on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post);

        // Any checked exception from the certificate setup, which the SneakyThrows helpers rethrow
        // unchecked, lands in the catch below.
        try {
            TrustManagerFactory tmf = createTrustManagerFactory(context);
            X509TrustManager xm = getX509TrustManager(tmf);

            // The custom socket factory pins trust to the bundled chain; the two interceptors
            // carry cookies from responses into later requests.
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .sslSocketFactory(createSslContext(tmf).getSocketFactory(), xm)
                    .addInterceptor(new CookieRequestInterceptor())
                    .addInterceptor(new CookieResponseInterceptor())
                    .build();
            builder.client(httpClient);

        } catch (Exception e) {
            // On failure no client is set, so Retrofit builds a default OkHttpClient that uses the
            // system trust store and has no cookie interceptors.
            CrashLogger.logGenome("ERROR Adding interceptors: " + e.getLocalizedMessage());
        }

        // Runs whether or not the TLS setup succeeded, so api is never left null after this
        // method.
        api = builder.build().create(BackendApi.class);
    }

    /**
     * Returns the first X509TrustManager the factory offers, or null if it offers none. OkHttp
     * needs this manager alongside the socket factory built from the same trust managers.
     */
    private static X509TrustManager getX509TrustManager(TrustManagerFactory tmf) {
        X509TrustManager x509Tm = null;
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                x509Tm = (X509TrustManager) tm;
                break;
            }
        }
        return x509Tm;
    }

    // Trust store built from the certificate chain bundled as a raw resource
    @SneakyThrows
    private static TrustManagerFactory createTrustManagerFactory(Context context) {
        // Checked exceptions from here down propagate unchecked because of SneakyThrows and are
        // caught by initIfcBackend.
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        // The stream is closed in the finally block even when reading fails.
        InputStream caInput = context.getResources().openRawResource(R.raw.genomappfullchain);

        String fullchain;
        try {
            fullchain = readStream(caInput);
        } finally {
            caInput.close();
        }
        // Splitting on the begin marker leaves the text before the first certificate at index 0.
        // For a file with two certificates the result is ["", body1, body2].
        String[] certs = fullchain.split("-----BEGIN CERTIFICATE-----");

        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with a null stream creates an empty keystore; a keystore must be loaded before
        // entries can be set.
        keyStore.load(null, null);

        // Starts at 1 to skip the text before the first marker. With the two-certificate example
        // the loop runs for i = 1 and i = 2 and stores aliases "av-ca1" and "av-ca2".
        for (int i = 1; i < certs.length; i++) {
            // The split removed the marker, so it is put back to make each piece a complete PEM
            // block that the CertificateFactory accepts.
            String ssl_cert = "-----BEGIN CERTIFICATE-----" + certs[i];
            InputStream target = new ByteArrayInputStream(ssl_cert.getBytes(StandardCharsets.UTF_8));
            Certificate cert;
            try {
                cert = cf.generateCertificate(target);
            } finally {
                target.close();
            }

            // Each alias carries its index, so the entries never overwrite one another.
            keyStore.setCertificateEntry("av-ca"+i, cert);
        }

        // A factory initialized with this keystore trusts only the certificates added above, not
        // the system CA list.
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);

        return trustManagerFactory;
    }

    @SneakyThrows
    private static SSLContext createSslContext(TrustManagerFactory trustManagerFactory) {
        // Null key managers mean the client presents no certificate of its own; a null random
        // source makes the context use the default one.
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trustManagerFactory.getTrustManagers(), null);
        return context;
    }

    /**
     * Decodes the whole stream as UTF-8 through a 1024-char buffer. An IOException at any point
     * discards what was read and returns "", which leaves createTrustManagerFactory with no
     * certificates.
     */
    private static String readStream(InputStream is) {
        try {
            char[] buf = new char[1024];
            StringBuilder builder = new StringBuilder();
            Reader reader = new InputStreamReader(is, StandardCharsets.UTF_8);
            int n;
            // read returns -1 at end of stream, which ends the loop; a return of 0 only appends
            // nothing and reads again.
            while ((n = reader.read(buf, 0, buf.length)) >= 0) {
                builder.append(buf, 0, n);
            }
            return builder.toString();
        } catch (IOException ignored) { }
        return "";
    }

    // Copy of a request body that can be logged without the password
    private static HashMap<String, Object> withoutPassword(HashMap<String, Object> body) {
        // Only the logged copy loses the password; the caller's map, which is sent, keeps it.
        HashMap<String, Object> copy = new HashMap<>(body);
        copy.remove("password");
        return copy;
    }

    /**
     * Used for both the repeat and the fallback actions passed to retryLogin and runIfEmpty.
     */
    public interface Retryable {
        void run();
    }

    /**
     * Retrofit proxy interface. Every method returns a Call that the client enqueues, and Gson
     * turns each JSON body into generic maps, lists, strings, numbers and booleans.
     */
    public interface BackendApi {
        @Headers("Content-Type: application/json")
        @POST("/api/users/register")
        Call<Object> registerUser(
                @Body HashMap<String, Object> body
        );

        /**
         * The body is built by createInstallation; the answer carries the new installation id.
         */
        @Headers("Content-Type: application/json")
        @POST("/api/installation")
        Call<Object> createInstallation(
                @Body HashMap<String, Object> body
        );

        @Headers("Content-Type: application/json")
        @PUT("/api/installation")
        Call<Object> updateInstallation(
                @Body HashMap<String, Object> body
        );

        // Associate an installation to a user
        @GET("/api/installation/adduser")
        @Headers("Content-Type: application/json")
        Call<Object> addUserToInstallation(
                @Header("Authorization") String bearer,
                @Query("installation") String installationId
        );

        // Reset password
        @GET("/api/users/password/remember")
        @Headers("Content-Type: application/json")
        Call<Object> requestPasswordReset(
                @Query("email") String email
        );

        /**
         * The answer body is ignored through Void; login succeeds only if the response carries an
         * Authorization header.
         */
        @Headers("Content-Type: application/json")
        @POST("/login")
        Call<Void> login(
                @Body HashMap<String, Object> body
        );

        // Get user information
        @GET("/api/users/profile/mine")
        @Headers("Content-Type: application/json")
        Call<Object> getUserProfile(
                @Header("Authorization") String bearer
        );

        // Update user information
        @Headers("Content-Type: application/json")
        @PUT("/api/users/profile/mine")
        Call<Object> updateUserProfile(
                @Header("Authorization") String bearer,
                @Body HashMap<String, Object> data
        );

        // Get all user promocodes
        @GET("/api/promocode/mine")
        @Headers("Content-Type: application/json")
        Call<Object> getPromocodes(
                @Header("Authorization") String bearer
        );

        // Send issue
        @Headers("Content-Type: application/json")
        @POST("/api/users/issue/send")
        Call<Object> sendIssue(
                @Body HashMap<String, Object> body
        );

        // Send event
        @Headers("Content-Type: application/json")
        @POST("api/event")
        Call<Object> sendEvent(
                @Body HashMap<String, Object> data
        );

        // Get notifications
        @GET("/api/notifications")
        @Headers("Content-Type: application/json")
        Call<Object> getNotifications(
                @Header("Authorization") String bearer,
                @Query("date") String date,
                @Query("pinned") boolean pinned,
                @Query("language") String lang
        );

        /**
         * The installation id goes as a query parameter, so no login is needed for this call.
         */
        @GET("/api/minversion/android")
        @Headers("Content-Type: application/json")
        Call<Object> getMinimumVersion(
                @Query("installationId") String installationId
        );
    }

    /**
     * Runs the retry only when the login reported success, which the login callbacks signal with
     * content "", and onFailure otherwise. content must not be null.
     */
    private static void runIfEmpty(Retryable runnable, int error, Object content, Retryable onFailure) {
        // Compares with equals, so a null content here throws a NullPointerException.
        if (content.equals("")) {
            runnable.run();
        } else {
            onFailure.run();
        }
    }

    /**
     * The first argument is a number fixed for each method: 1 register, 2 login, 3 password reset,
     * 4 issue, 5 notifications, 6 profile, 7 profile update, 8 logout, 9 event, 11 promocodes, 12
     * create installation, 13 update installation, 14 minimum version. The type of content depends
     * on the method.
     */
    public interface ResultCallback {
        void onResult(int error, Object content);
    }

    /**
     * Reports code 2 with "" on success or a localized error message otherwise.
     */
    public static void loginWithEmail(Context context, String email, String password,
                                      ResultCallback callback) {
        HashMap<String, Object> body = new HashMap<>();

        body.put("username", email);
        body.put("password", password);

        CrashLogger.logGenome("IFCBACKEND - POST loginWithEmail - BODY: " + withoutPassword(body));
        Call<Void> call = api.login(body);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                CrashLogger.logGenome("IFCBACKEND - loginWithEmail response " + response + "\nbody: " + response.body());
                // The header value is assigned to the shared field before the null check, so a
                // response without the header sets token to null.
                token = response.raw().header("Authorization");
                if (token != null) {
                    // Strips the scheme prefix; for example "Bearer abc" becomes "abc", which is
                    // what the other calls prefix again.
                    token = token.replace("Bearer ", "");
                    CrashLogger.logGenome("IFCBACKEND - loginWithEmail token received");

                    // Saved so the next initIfcBackend can restore the session without another
                    // login.
                    AppPreferences.setBearerToken(context, token);
                    // "" is the success signal that runIfEmpty checks when this login was started
                    // by retryLogin.
                    callback.onResult(2, "");

                    // Must come after the token assignment, because the association request reads
                    // the static token to build its header.
                    associateUserToInstallation(context);
                } else {
                    // Any response without the header, including error statuses, maps to the same
                    // generic login error.
                    callback.onResult(2, context.getResources().getString(R.string.TXT_ERROR_BACKEND_1));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onResult(2, context.getResources().getString(R.string.TXT_ERROR_BACKEND_1));
            }
        });
    }

    /**
     * Does the same as loginWithEmail and sends the name in the same "username" field; only the
     * log text differs.
     */
    public static void loginWithUsername(Context context, String username, String password,
                                      ResultCallback callback) {
        HashMap<String, Object> body = new HashMap<>();

        body.put("username", username);
        body.put("password", password);

        CrashLogger.logGenome("IFCBACKEND - POST loginWithUsername - BODY: " + withoutPassword(body));
        Call<Void> call = api.login(body);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                CrashLogger.logGenome("IFCBACKEND - loginWithUsername response " + response + "\nbody: " + response.body());
                token = response.raw().header("Authorization");
                if (token != null) {
                    token = token.replace("Bearer ", "");
                    CrashLogger.logGenome("IFCBACKEND - loginWithUsername token received");

                    AppPreferences.setBearerToken(context, token);
                    callback.onResult(2, "");

                    associateUserToInstallation(context);
                } else {
                    callback.onResult(2, context.getResources().getString(R.string.TXT_ERROR_BACKEND_1));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onResult(2, context.getResources().getString(R.string.TXT_ERROR_BACKEND_1));
            }
        });
    }

    /**
     * Runs the callback synchronously before returning and sends nothing to the backend.
     */
    public static void logout(ResultCallback callback) {
        // Only the in-memory token is cleared; the token saved in preferences stays, so the next
        // initIfcBackend restores it.
        token = "";
        callback.onResult(8, "");
    }

    /**
     * Logs in again with the stored email and password and runs the retry only if that login
     * succeeds, and onFailure if it fails. A NullPointerException raised while starting the login
     * is swallowed, and nothing is retried.
     */
    private static void retryLogin(Context context, Retryable runnable, Retryable onFailure) {
        try {
            loginWithEmail(context, AppPreferences.getEmail(context),
                    AppPreferences.getPassword(context),
                    (error, content) -> runIfEmpty(runnable, error, content, onFailure));
        } catch (NullPointerException ignored) { }
    }

    /**
     * Reports code 1 with "" on success or a localized message, chosen from the backend's error
     * code when one is present.
     */
    public static void registerUser(Context context, String username, String password, String email,
                             boolean promos, ResultCallback callback) {
        HashMap<String, Object> body = new HashMap<>();

        body.put("username", username);
        body.put("email", email);
        body.put("password", password);
        body.put("comercialNotificationsAcceptance", promos);

        CrashLogger.logGenome("IFCBACKEND - POST registerUser - BODY: " + withoutPassword(body));
        Call<Object> call = api.registerUser(body);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                CrashLogger.logGenome("IFCBACKEND - registerUser response " + response + "\nbody: " + response.body());
                // An error response has a null body, and Gson writes null as "null", which
                // JSONObject rejects, so statusCode stays -1 in that case.
                String body = new Gson().toJson(response.body());
                long statusCode = -1;
                try {
                    // Gson reads JSON numbers as Double, so {"code":7} comes back as {"code":7.0};
                    // getLong still yields 7.
                    JSONObject json = new JSONObject(body);
                    if (json.has("code")) {
                        statusCode = json.getLong("code");
                    }
                } catch (JSONException ignored) { }

                // Registration counts as a login: a returned Authorization header is stored
                // exactly as in loginWithEmail.
                token = response.raw().header("Authorization");
                if (token != null) {
                    token = token.replace("Bearer ", "");
                    CrashLogger.logGenome("IFCBACKEND - registerUser token received");

                    AppPreferences.setBearerToken(context, token);
                    // The callback runs before the association and before the registration date is
                    // stored.
                    callback.onResult(1, "");

                    associateUserToInstallation(context);

                    // The local date stands in as the registration date until getUser stores the
                    // server's createdAt.
                    String nowDate = DateFormatUtils.formatDate(new Date(), "yyyy-MM-dd");
                    AppPreferences.setRegistrationDate(context, nowDate);
                } else {
                    // The generic message is the fallback both when no code was parsed and when no
                    // resource matches the code.
                    String errorMsg = context.getResources().getString(R.string.TXT_ERROR_BACKEND_2);
                    if (statusCode != -1) {
                        // The resource name is built from the code; a code of 7 looks up the
                        // string resource "TXT_ERROR_SERVER_7".
                        String errorName = "TXT_ERROR_SERVER_"+statusCode;
                        errorMsg = getStringByName(context, errorName, context.getResources().getString(R.string.TXT_ERROR_BACKEND_2));
                    }

                    callback.onResult(1, errorMsg);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                callback.onResult(1, context.getResources().getString(R.string.TXT_ERROR_BACKEND_2));
            }
        });
    }

    /**
     * Reports code 12 with "" once the id is stored, or a generic error message.
     */
    public static void createInstallation(Context context, ResultCallback callback) {
        // The guard is cleared in both callbacks, so only one create request can be pending at a
        // time.
        if (creatingInstallation) {
            return;
        }
        creatingInstallation = true;

        // The language is read from a localized resource rather than from the device locale.
        String localeIdentifier = context.getResources().getString(R.string.TXT_LANGUAGE);
        String appVersion = "";
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) { }
        String timeZone = TimeZone.getDefault().getID();
        // Falls back to "GMT" so the backend never receives an empty zone.
        if (timeZone == null || timeZone.equals("")) {
            timeZone = "GMT";
        }
        String deviceVersion = String.valueOf(Build.VERSION.SDK_INT);
        // Created without a push token; updateInstallation later sends the stored one.
        String deviceToken = "";

        HashMap<String, Object> body = new HashMap<>();

        body.put("localeIdentifier", localeIdentifier);
        body.put("appVersion", appVersion);
        body.put("deviceType", "android");
        body.put("timeZone", timeZone);
        body.put("deviceVersion", deviceVersion);
        body.put("deviceToken", deviceToken);

        CrashLogger.logGenome("IFCBACKEND - POST createInstallation - BODY: " + body);
        Call<Object> call = api.createInstallation(body);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Cleared first, before any parsing, so a parse failure below cannot leave the
                // guard set.
                creatingInstallation = false;
                CrashLogger.logGenome("IFCBACKEND - createInstallation response " + response + "\nbody: " + response.body());
                response.raw();
                // A null body becomes "null", which fails to parse, so the callback gets the
                // generic error.
                String body = new Gson().toJson(response.body());
                try {
                    JSONObject json = new JSONObject(body);
                    // value holds the id behind an "Installation ID: " prefix; for example,
                    // "Installation ID: abc" is stored as "abc". A body without a string value
                    // reports the generic error to the callback.
                    String installationId = json.getString("value");
                    installationId = installationId.replace("Installation ID: ", "");

                    AppPreferences.setInstallationId(context, installationId);
                    // Demo sessions skip linking the installation to a user.
                    if (!AppPreferences.isDemo(context)) {
                        associateUserToInstallation(context);
                    }

                    // Reached only after the id is saved, so callers may read it from preferences
                    // once content is "".
                    callback.onResult(12, "");
                } catch (JSONException e) {
                    callback.onResult(12, context.getResources().getString(R.string.TXT_ERROR_BACKEND_0));
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Clearing the guard on failure lets a later call try again.
                creatingInstallation = false;
                callback.onResult(12, context.getResources().getString(R.string.TXT_ERROR_BACKEND_0));
            }
        });
    }

    /**
     * Sends no callback to the caller; the result is only logged. It reads the installation id
     * from preferences and the token from the static field, so both must be set first.
     */
    public static void associateUserToInstallation(Context context) {
        String installationId = AppPreferences.getInstallationId(context);

        CrashLogger.logGenome("IFCBACKEND - GET associateUserToInstallation - ARGS: [installation=" + installationId + "]");

        // This request is authorized with the token held in memory, not the one in preferences.
        Call<Object> call = api.addUserToInstallation("Bearer " + token, installationId);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                CrashLogger.logGenome("IFCBACKEND - associateUserToInstallation response " + response + "\nbody: " + response.body());
                response.raw();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Only this failure type starts a new login; other failures are dropped. The empty
                // fallback means a failed login is silently ignored.
                if (t instanceof MalformedJsonException) {
                    retryLogin(context, () -> associateUserToInstallation(context), () -> { });
                }
            }
        });
    }

    /**
     * Reports code 3 with "" on success or a localized message.
     */
    public static void resetPassword(Context context, String email, ResultCallback callback) {
        CrashLogger.logGenome("IFCBACKEND - GET resetPassword - ARGS: [email=" + email + "]");

        Call<Object> call = api.requestPasswordReset(email);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                CrashLogger.logGenome("IFCBACKEND - resetPassword response " + response + "\nbody: " + response.body());
                String body = new Gson().toJson(response.body());
                // Starts from the HTTP status, then a body code may turn a success into an error.
                String errorContent = response.isSuccessful() ? "" : context.getResources().getString(R.string.TXT_ERROR_BACKEND_3);
                try {
                    JSONObject json = new JSONObject(body);


                    // Only a code other than -1 counts as an error. With a successful status, a missing code
                    // or an unparseable body yields "", which callers read as success.
                    boolean error = json.has("code") && json.getLong("code") != -1;
                    if (error) {
                        errorContent = context.getResources().getString(R.string.TXT_ERROR_BACKEND_3);
                    }
                } catch (JSONException ignored) { }
                // Every path through onResponse reports exactly once with code 3.
                callback.onResult(3, errorContent);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                callback.onResult(3, context.getResources().getString(R.string.TXT_ERROR_BACKEND_3));
            }
        });
    }

    /**
     * Reports code 6 with a Bundle that holds either the profile fields or a single "error" entry.
     */
    public static void getUser(Context context, ResultCallback callback) {
        CrashLogger.logGenome("IFCBACKEND - GET getUser");

        // Needs a token from an earlier login; an empty token still sends the header as "Bearer ".
        Call<Object> call = api.getUserProfile("Bearer " + token);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                CrashLogger.logGenome("IFCBACKEND - getUser response " + response + "\nbody: " + response.body());
                // A null body turns into "null", fails to parse, and goes to the catch, which
                // reports the profile error.
                String body = new Gson().toJson(response.body());
                try {
                    JSONObject json = new JSONObject(body);
                    Bundle content = new Bundle();

                    // A code of -1 is treated like no code, so the profile is read normally.
                    boolean error = json.has("code") && json.getLong("code") != -1;
                    if (error) {
                        content.putString("error", context.getResources().getString(R.string.TXT_ERROR_BACKEND_6));
                        callback.onResult(6, content);
                        return;
                    }

                    if (json.has("username")) {
                        content.putString("username", json.getString("username"));
                    } else {
                        content.putString("username", "");
                    }
                    if (json.has("email")) {
                        content.putString("email", json.getString("email"));
                    } else {
                        content.putString("email", "");
                    }
                    if (json.has("city")) {
                        content.putString("city", json.getString("city"));
                    } else {
                        content.putString("city", "");
                    }
                    // A present gender is stored as an int, a missing one as the string "", so
                    // readers of the "gender" key must handle both types.
                    if (json.has("gender")) {
                        content.putInt("gender", json.getInt("gender"));
                    } else {
                        content.putString("gender", "");
                    }
                    if (json.has("dateOfBirth")) {
                        content.putString("dob", json.getString("dateOfBirth"));
                    } else {
                        content.putString("dob", "");
                    }
                    if (json.has("bio")) {
                        content.putString("bio", json.getString("bio"));
                    } else {
                        content.putString("bio", "");
                    }
                    if (json.has("web")) {
                        content.putString("web", json.getString("web"));
                    } else {
                        content.putString("web", "");
                    }

                    // A missing flag defaults to true.
                    if(json.has("comercialNotificationsAcceptance")) {
                        content.putBoolean("comercial_notifications_acceptance", json.getBoolean("comercialNotificationsAcceptance"));
                    } else {
                        content.putBoolean("comercial_notifications_acceptance", true);
                    }

                    // createdAt is required. If it is missing, the JSONException reports the
                    // profile error to the callback, and the registration date is not stored.
                    String createdAtRaw = json.getString("createdAt");
                    // The pattern includes milliseconds and no zone, so createdAt must arrive in
                    // that exact form.
                    Date createdAt = DateFormatUtils.parseDate(createdAtRaw, "yyyy-MM-dd'T'HH:mm:ss.SSS");
                    String createdAtStr = DateFormatUtils.formatDate(createdAt, "yyyy-MM-dd");
                    AppPreferences.setRegistrationDate(context, createdAtStr);

                    callback.onResult(6, content);
                } catch (JSONException e) {
                    Bundle content = new Bundle();
                    content.putString("error", context.getResources().getString(R.string.TXT_ERROR_BACKEND_6));
                    callback.onResult(6, content);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Both the retry and the fallback end in a callback with code 6, so the caller
                // always hears back once the login finishes.
                if (t instanceof MalformedJsonException) {
                    retryLogin(context, () -> getUser(context, callback), () -> {
                        Bundle content = new Bundle();
                        content.putString("error", context.getResources().getString(R.string.TXT_ERROR_BACKEND_6));
                        callback.onResult(6, content);
                    });
                    return;
                }
                Bundle content = new Bundle();
                content.putString("error", context.getResources().getString(R.string.TXT_ERROR_BACKEND_6));
                callback.onResult(6, content);
            }
        });
    }

    /**
     * Reports code 11 with a list of Bundles holding "redeemed" and "unlock"; every error ends in
     * an empty or partial list, never a message.
     */
    public static void getAllPromocodes(Context context, ResultCallback callback) {
        CrashLogger.logGenome("IFCBACKEND - GET getAllPromocodes - ARGS: []");

        Call<Object> call = api.getPromocodes("Bearer " + token);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                CrashLogger.logGenome("IFCBACKEND - getAllPromocodes response " + response + "\nbody: " + response.body());
                // Filled as items are parsed, so a parse error keeps the items read before it.
                // With three codes where the second lacks "unlock", the list holds one Bundle.
                List<Bundle> contentList = new ArrayList<>();
                String body = new Gson().toJson(response.body());
                try {
                    JSONObject json = new JSONObject(body);

                    // A body without a "value" array gives an empty list.
                    JSONArray value = json.getJSONArray("value");
                    for (int i = 0; i < value.length(); i++) {
                        JSONObject codeJson = value.getJSONObject(i);
                        boolean redeemed = codeJson.getBoolean("redeemed");
                        String unlock = codeJson.getString("unlock");
                        Bundle codeBundle = new Bundle();
                        codeBundle.putBoolean("redeemed", redeemed);
                        codeBundle.putString("unlock", unlock);

                        contentList.add(codeBundle);
                    }
                } catch (JSONException ignored) { }
                callback.onResult(11, contentList);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // After a failed re-login the caller still gets an empty list, which it cannot
                // tell from having no codes.
                if (t instanceof MalformedJsonException) {
                    retryLogin(context, () -> getAllPromocodes(context, callback), () -> callback.onResult(11, new ArrayList<Bundle>()));
                    return;
                }
                callback.onResult(11, new ArrayList<Bundle>());
            }
        });
    }

    /**
     * Reports code 4 with "" on success or a localized message; the request goes out without a
     * token.
     */
    public static void sendEmail(Context context, String userName, String userEmail, String userSubject,
                                 String userText, ResultCallback callback) {
        HashMap<String, Object> body = new HashMap<>();

        body.put("subject", userSubject);
        body.put("body", userText);
        body.put("email", userEmail);
        // The installation id from preferences is attached so the backend can link the issue to
        // this device.
        body.put("installationId", AppPreferences.getInstallationId(context));

        CrashLogger.logGenome("IFCBACKEND - POST sendEmail - BODY: " + body);
        Call<Object> call = api.sendIssue(body);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                CrashLogger.logGenome("IFCBACKEND - sendEmail response " + response + "\nbody: " + response.body());
                String body = new Gson().toJson(response.body());
                // Same status-then-code logic as resetPassword, with its own message.
                String errorContent = response.isSuccessful() ? "" : context.getResources().getString(R.string.TXT_ERROR_BACKEND_4);
                try {
                    JSONObject json = new JSONObject(body);


                    boolean error = json.has("code") && json.getLong("code") != -1;
                    if (error) {
                        errorContent = context.getResources().getString(R.string.TXT_ERROR_BACKEND_4);
                    }
                } catch (JSONException ignored) { }
                callback.onResult(4, errorContent);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                callback.onResult(4, context.getResources().getString(R.string.TXT_ERROR_BACKEND_4));
            }
        });
    }

    /**
     * Reports code 9 with "" on any HTTP response, whatever its status, or a generic error if the
     * request fails. Access events throttled below return without calling the callback.
     */
    public static void sendEvent(Context context, String type, String key, ResultCallback callback) {
        boolean isAccessEvent = type.equals("Access");

        if(isAccessEvent) {
            long now = System.currentTimeMillis();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // The first Access event finds the default 0, so the difference equals the current
            // time and the event is sent.
            long lastAccess = preferences.getLong("last_access_timestamp", 0);
            long diff = now - lastAccess;
            // 86400000 ms is 24 hours. An Access event sent 3 hours after the last one has a diff
            // of 10800000 and is dropped.
            if(diff < 86400000){ // Send only at most one per day
                return;
            }
            // The timestamp is written before the request, so a send that then fails still blocks
            // Access events for the next 24 hours. commit writes synchronously.
            preferences.edit().putLong("last_access_timestamp", now).commit();
        }

        // Other event types skip the throttle and are sent every time.
        HashMap<String, Object> body = new HashMap<>();
        body.put("installationUuid", AppPreferences.getInstallationId(context));
        body.put("type", type);
        body.put("argument", key);
        body.put("username", AppPreferences.getUsername(context));


        CrashLogger.logGenome("IFCBACKEND - POST sendEvent - BODY: " + body);
        Call<Object> call = api.sendEvent(body);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                CrashLogger.logGenome("IFCBACKEND - sendEvent response " + response + "\nbody: " + response.body());

                // Any HTTP response counts as delivered, including error statuses.
                callback.onResult(9, "");
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                CrashLogger.logGenome("IFCBACKEND - sendEvent response error [" + t.getCause() + "] [" + t.getMessage() + "] [" + t.getLocalizedMessage() + "]");
                callback.onResult(9, context.getResources().getString(R.string.TXT_ERROR_BACKEND_0));
            }
        });
    }

    /**
     * Reports code 5 with a list of Bundles holding "text", "type", an optional "url" and a Date
     * under "date"; errors give an empty or partial list.
     */
    public static void getNotifications(Context context, String lastCheck, boolean pinned, ResultCallback callback) {
        String registrationDate = AppPreferences.getRegistrationDate(context);
        String lang = context.getResources().getString(R.string.TXT_LANGUAGE);

        CrashLogger.logGenome("IFCBACKEND - GET getNotifications - ARGS: [language=" + lang + "]");

        // The date query carries the stored registration date.
        Call<Object> call = api.getNotifications("Bearer " + token, registrationDate, pinned, lang);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                CrashLogger.logGenome("IFCBACKEND - getNotifications response " + response + "\nbody: " + response.body());
                List<Bundle> contentList = new ArrayList<>();
                String body = new Gson().toJson(response.body());
                try {
                    JSONObject json = new JSONObject(body);

                    JSONArray value = json.getJSONArray("value");
                    for (int i = 0; i < value.length(); i++) {
                        JSONObject sentJson = value.getJSONObject(i);

                        String createdAtRaw = sentJson.getString("createdAt");
                        String payload = sentJson.getString("payload");

                        // payload arrives as a JSON string inside the item, so it is parsed a
                        // second time to reach "alert" and "data".
                        JSONObject payloadJson = new JSONObject(payload);
                        String text = payloadJson.getString("alert");

                        Date createdAt = DateFormatUtils.parseDate(createdAtRaw, "yyyy-MM-dd'T'HH:mm:ss.SSS");

                        Bundle sentBundle = new Bundle();
                        sentBundle.putString("text", text);

                        JSONObject data = payloadJson.getJSONObject("data");
                        String type = data.getString("action_type");
                        sentBundle.putString("type", type);
                        // Only the "html" action type carries a URL; other types leave the "url"
                        // key absent from the Bundle.
                        if (type.equals("html")) {
                            String url = data.getString("url");
                            sentBundle.putString("url", url);
                        }
                        // Stored as a Serializable Date, so readers must use getSerializable for
                        // "date".
                        sentBundle.putSerializable("date", createdAt);

                        contentList.add(sentBundle);
                    }
                } catch (JSONException ignored) { }
                callback.onResult(5, contentList);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (t instanceof MalformedJsonException) {
                    retryLogin(context, () -> getNotifications(context, lastCheck, pinned, callback), () -> callback.onResult(5, new ArrayList<Bundle>()));
                    return;
                }
                callback.onResult(5, new ArrayList<Bundle>());
            }
        });
    }

    /**
     * Reports code 13 with "" on success, the backend's raw code, or a generic message. Returns
     * without a callback while no installation id is stored.
     */
    public static void updateInstallation(Context context, ResultCallback callback) {
        String installationId = AppPreferences.getInstallationId(context);
        // Calls equals on the stored id, so preferences must return "" rather than null when no id
        // exists.
        if (installationId.equals("")) {
            return;
        }

        String localeIdentifier = context.getResources().getString(R.string.TXT_LANGUAGE);
        String appVersion = "";
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) { }

        String timeZone = TimeZone.getDefault().getID();
        if (timeZone == null || timeZone.equals("")) {
            timeZone = "GMT";
        }

        String deviceVersion = String.valueOf(Build.VERSION.SDK_INT);
        // Unlike createInstallation, this sends the stored push token, which keeps the backend's
        // device token current.
        String deviceToken = AppPreferences.getPushNotificationToken(context);

        HashMap<String, Object> body = new HashMap<>();

        body.put("uuid", installationId);
        body.put("localeIdentifier", localeIdentifier);
        body.put("appVersion", appVersion);
        body.put("deviceType", "android");
        body.put("timeZone", timeZone);
        body.put("deviceVersion", deviceVersion);
        body.put("deviceToken", deviceToken);

        CrashLogger.logGenome("IFCBACKEND - PUT updateInstallation - BODY: " + body);
        Call<Object> call = api.updateInstallation(body);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                CrashLogger.logGenome("IFCBACKEND - updateInstallation response " + response + "\nbody: " + response.body());
                String body = new Gson().toJson(response.body());
                // A failed status starts as the generic message, and a body code below may replace
                // it.
                String errorContent = response.isSuccessful() ? "" : context.getResources().getString(R.string.TXT_ERROR_BACKEND_0);
                try {
                    JSONObject json = new JSONObject(body);
                    // content is the raw code from the body, not a localized message. "" means a
                    // successful status and a body with no code.
                    if (json.has("code")) {
                        errorContent = json.getString("code");
                    }
                } catch (JSONException ignored) { }
                // Gson delivers numbers as Double, so a body code of 7 reaches the callback as
                // "7.0".
                callback.onResult(13, errorContent);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                callback.onResult(13, context.getResources().getString(R.string.TXT_ERROR_BACKEND_0));
            }
        });
    }

    /**
     * Reports code 7 with "" on success or a localized message. The password is sent in the body
     * along with the profile fields.
     */
    public static void updateUser(Context context, String username, String city, int gender,
                                  String birthDate, String bio, String website, String email,
                                  String password, boolean notificationsAcceptance, String createdAt,
                                  ResultCallback callback) {
        // Converts the display form such as "05 March 1990" style input into "yyyy-MM-dd" for the
        // backend.
        String formattedBirthDate = DateFormatUtils.reformatDate(birthDate, "dd MMMM yyyy", "yyyy-MM-dd");
        // Widens a day-only date to the timestamp-with-milliseconds form that getUser reads back.
        String formattedCreatedAt = DateFormatUtils.reformatDate(createdAt, "yyyy-MM-dd", "yyyy-MM-dd'T'HH:mm:ss.SSS");
        HashMap<String, Object> body = new HashMap<>();

        body.put("username", username);
        body.put("email", email);
        body.put("gender", gender);
        body.put("city", city);
        body.put("dateOfBirth", formattedBirthDate);
        body.put("bio", bio);
        body.put("web", website);
        body.put("password", password);
        body.put("comercialNotificationsAcceptance", notificationsAcceptance);
        body.put("createdAt", formattedCreatedAt);

        CrashLogger.logGenome("IFCBACKEND - PUT updateUser - BODY: " + withoutPassword(body));
        Call<Object> call = api.updateUserProfile("Bearer " + token, body);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                CrashLogger.logGenome("IFCBACKEND - updateUser response " + response + "\nbody: " + response.body());
                String body = new Gson().toJson(response.body());
                String error = response.isSuccessful() ? "" : context.getResources().getString(R.string.TXT_ERROR_BACKEND_5);
                try {
                    JSONObject json = new JSONObject(body);

                    // Code 101 gets its own message, any other code except -1 the generic update
                    // error, and -1 keeps the status-based result.
                    boolean errorExists = json.has("code");
                    if (errorExists) {
                        long errorNumber = json.getLong("code");
                        if (errorNumber == 101) {
                            error = context.getResources().getString(R.string.TXT_ERROR_BACKEND_8);
                        } else if (errorNumber != -1) {
                            error = context.getResources().getString(R.string.TXT_ERROR_BACKEND_5);
                        }
                    }
                } catch (JSONException ignored) { }
                callback.onResult(7, error);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // The retry repeats the call with the same arguments; if the re-login fails, the
                // caller gets the generic update error.
                if (t instanceof MalformedJsonException) {
                    retryLogin(context, () -> updateUser(context, username, city, gender,
                            birthDate, bio, website, email, password, notificationsAcceptance, createdAt,
                            callback), () -> callback.onResult(7, context.getResources().getString(R.string.TXT_ERROR_BACKEND_5)));
                    return;
                }
                callback.onResult(7, context.getResources().getString(R.string.TXT_ERROR_BACKEND_5));
            }
        });
    }
    /**
     * Reports code 14 with the version string from value.version, or "ERROR" if the body cannot be
     * read, or a localized message if the request fails.
     */
    public static void getMinimumVersion(Context context, ResultCallback callback) {
        CrashLogger.logGenome("IFCBACKEND - GET getMinimumVersion - ARGS: []");

        String installationId = AppPreferences.getInstallationId(context);

        Call<Object> call = api.getMinimumVersion(installationId);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                CrashLogger.logGenome("IFCBACKEND - getMinimumVersion response " + response + "\nbody: " + response.body());
                String body = new Gson().toJson(response.body());
                // The "ERROR" marker covers a null body, a missing "value" object and a missing
                // "version".
                String version = "ERROR";
                try {
                    JSONObject json = new JSONObject(body);
                    JSONObject value = json.getJSONObject("value");
                    version = value.getString("version");
                } catch (JSONException ignored) { }
                callback.onResult(14, version);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // A network failure reports a localized message instead of "ERROR", so callers see
                // two kinds of failure text.
                callback.onResult(14, context.getResources().getString(R.string.TXT_ERROR_BACKEND_0));
            }
        });
    }

    /**
     * Looks up a string resource by its name and returns defaultString when no such resource
     * exists.
     */
    public static String getStringByName(Context context, String aString, String defaultString) {
        try {
            // getIdentifier returns 0 for an unknown name, and getString(0) then throws
            // Resources.NotFoundException.
            int stringId = context.getResources().getIdentifier(aString, "string", context.getPackageName());
            return context.getResources().getString(stringId);
        } catch (Exception ignored) {
            return defaultString;
        }
    }
}
