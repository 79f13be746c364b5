/*
 * Wraps an HTTP backend for the app. init builds one static Retrofit client over an OkHttp client
 * whose TLS checks use only the certificates bundled in a raw resource. Each public method then
 * enqueues one request and reports through ResponseCallback with an operation number and a String
 * message ("" for success), a Bundle or a List of Bundles. init must run before any request
 * method, because they all use the static api field it sets. The bearer token is shared static
 * state: init loads it, login and registration replace it, logout clears it, and authenticated
 * calls send it. When such a call fails because Gson cannot parse the reply,
 * retryAfterReauthentication logs in again with the stored credentials and repeats the call.
 */
package com.garlelia.genomapp.backend;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.stream.MalformedJsonException;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.CookieRequestInterceptor;
import com.garlelia.genomapp.auxiliary.CookieSavingInterceptor;
import com.garlelia.genomapp.auxiliary.DateUtils;
import com.garlelia.genomapp.data.AppPreferences;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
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

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public class IfcBackend {

    /**
     * Endpoint declarations for Retrofit. Most return Call<Object>, so the Gson converter yields
     * generic maps and lists that the callers turn back into JSON text. Login returns Call<Void>
     * because only its Authorization response header is read. Header parameters take the full
     * "Bearer <token>" text, which the callers build.
     */
    public interface BackendApi {
        @POST("/api/installation")
        @Headers("Content-Type: application/json")
        Call<Object> createInstallationRecord(@Body HashMap<String, Object> body);

        @PUT("/api/installation")
        @Headers("Content-Type: application/json")
        Call<Object> updateInstallationRecord(@Body HashMap<String, Object> body);

        @GET("/api/installation/adduser")
        @Headers("Content-Type: application/json")
        Call<Object> associateInstallationUser(@Header("Authorization") String token,
                                               @Query("installation") String installationID);


        @GET("/api/minversion/android")
        @Headers("Content-Type: application/json")
        Call<Object> getMinimumAppVersion(@Query("installationId") String installationID);

        @POST("api/event")
        @Headers("Content-Type: application/json")
        Call<Object> sendEventRecord(@Body HashMap<String, Object> arguments);

        @GET("/api/notifications")
        @Headers("Content-Type: application/json")
        Call<Object> fetchNotifications(@Header("Authorization") String token, @Query("date") String registrationDate, @Query("pinned") boolean pinned, @Query("language") String language);

        @POST("/api/users/issue/send")
        @Headers("Content-Type: application/json")
        Call<Object> sendIssueEmail(@Body HashMap<String, Object> arguments);

        @GET("/api/users/password/remember")
        @Headers("Content-Type: application/json")
        Call<Object> requestPasswordReset(@Query("email") String email);

        @POST("/api/users/register")
        @Headers("Content-Type: application/json")
        Call<Object> registerUserAccount(@Body HashMap<String, Object> arguments);

        @GET("/api/promocode/mine")
        @Headers("Content-Type: application/json")
        Call<Object> getPromocodes(@Header("Authorization") String authToken);

        @POST("/login")
        @Headers("Content-Type: application/json")
        Call<Void> loginWithCredentials(@Body HashMap<String, Object> arguments);

        @GET("/api/users/profile/mine")
        @Headers("Content-Type: application/json")
        Call<Object> getUserProfile(@Header("Authorization") String authToken);

        @PUT("/api/users/profile/mine")
        @Headers("Content-Type: application/json")
        Call<Object> updateUserProfile(@Header("Authorization") String authToken, @Body HashMap<String, Object> arguments);

    }

    /** Retrofit Api Interface*/
    private static BackendApi api;
    /**
     * Holds the token without the "Bearer " prefix, and callers prepend the prefix on each
     * request. It starts as "", is loaded in init, is replaced after a login or registration
     * response that carries an Authorization header, and is cleared by logout.
     */
    private static String authToken = "";

    /**
     * Receives every result. operationID tells which request finished: 1 register, 2 login, 3
     * password reset, 4 issue email, 5 notifications, 6 user profile, 7 profile update, 8 logout,
     * 9 event, 11 promocodes, 12 installation create, 13 installation update, 14 minimum version.
     * data is a Bundle for 6, a List<Bundle> for 5 and 11, and a String otherwise. Results of
     * enqueued calls arrive through Retrofit's callback executor, which is the main thread on
     * Android by default.
     */
    public interface ResponseCallback {
        void onResult(int operationID, Object data);
    }

    /** Initializes the backend layer*/
    public static void init(final Context ctx){
        // Loads the stored token first, so authenticated calls made right after start-up already
        // carry it.
        authToken = AppPreferences.getBearerToken(ctx);
        Log.e("GENOMAPP", "IFCBACKEND - initIfcBackend");
        // Clears the in-flight guard, so calling init again lets createInstallation send even if
        // an earlier request never reported back.
        installationInFlight = false;
        Retrofit.Builder retrofit = new Retrofit.Builder();

        final String baseUuid = "https://engine.backend.example";
        retrofit.baseUrl(baseUuid);
        retrofit.addConverterFactory(GsonConverterFactory.create());

        // If any step of the certificate setup throws, the builder is left without a client.
        // Retrofit then creates a default OkHttpClient, and neither the bundled certificates nor
        // the cookie interceptors apply.
        try {
            TrustManagerFactory trustManagerFactory = createTrustManagerFactory(ctx);
            X509TrustManager trustManager = findX509TrustManager(trustManagerFactory);
            OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
            SSLContext sslContext = createSslContext(trustManagerFactory);

            // The explicit trust manager has to match the one behind the socket factory's context.
            // Both come from the same TrustManagerFactory here.
            okHttpClient.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            // Application interceptors run in the order they were added on the way out and in
            // reverse on the way back, so CookieRequestInterceptor sees each request before
            // CookieSavingInterceptor.
            okHttpClient.addInterceptor(new CookieRequestInterceptor());
            okHttpClient.addInterceptor(new CookieSavingInterceptor());
            retrofit.client(okHttpClient.build());

        } catch (Exception ex) {
            Log.e("GENOMAPP", "ERROR Adding interceptors: " + ex.getLocalizedMessage());
        }

        // api is assigned only here, so every request method throws a NullPointerException if
        // called before init.
        Retrofit built = retrofit.build();
        api = built.create(BackendApi.class);
    }

    /**
     * Reads the whole stream as UTF-8 text in 1024-character chunks until read returns -1. An
     * IOException yields "". The stream is closed in every case, so callers must not reuse it.
     */
    private static String readStream(InputStream is) {
    try {
        int bytesToRead = 1024;
        char[] buffer = new char[bytesToRead];
        int n;
        StringBuilder fileContents = new StringBuilder();

        Reader reader = new InputStreamReader(is, "UTF-8");
        while ((n = reader.read(buffer, 0, buffer.length)) >= 0)
            fileContents.append(buffer, 0, n);
        return fileContents.toString();
    }catch (IOException ex){
        return "";
    }finally {
        try { is.close(); } catch (IOException ignored) {}
    }
    }

    /**
     * Builds a TLS context from the factory's trust managers. The null key managers mean no client
     * certificate is offered, and the null random source lets the provider choose its default.
     */
    private static SSLContext createSslContext(TrustManagerFactory trustManagerFactory) throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, trustManagerFactory.getTrustManagers(), null);

        return sslContext;
    }

    /**
     * Returns the first X509TrustManager the factory made, or null if it made none. init hands the
     * result to OkHttp together with a socket factory built from the same managers.
     */
    private static X509TrustManager findX509TrustManager(TrustManagerFactory trustManagerFactory) {
        for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {

                return (X509TrustManager) tm;
            }
        }

        return null;
    }

    /**
     * Looks up a string resource by name at run time. getIdentifier returns 0 for an unknown name,
     * and getString(0) then throws Resources.NotFoundException. That exception is caught, so
     * defString comes back. For example, "TXT_ERROR_SERVER_7" with no such resource returns
     * defString.
     */
    public static String getStringByName(Context context, String aString, String defString)
    {
        try {
            int resId = context.getResources().getIdentifier(aString, "string", context.getPackageName());
            return context.getResources().getString(resId);
        }catch(Exception ex){
            return defString;
        }
    }

    /**
     * Builds a trust manager factory from the PEM certificates in the raw resource
     * genomappfullchain. The factory is initialised with this key store alone, so server chains
     * are checked against these certificates instead of the platform's default authorities.
     */
    private static TrustManagerFactory createTrustManagerFactory(Context ctx) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        // Loading CAs from an InputStream
        CertificateFactory cf = null;
        cf = CertificateFactory.getInstance("X.509");
        // The whole file is read as text and cut at each BEGIN marker. split drops the marker
        // itself, and element 0 holds whatever comes before the first marker, so the loop skips
        // it.
        String certs = readStream(ctx.getResources().openRawResource(R.raw.genomappfullchain));
        String[] split = certs.split("-----BEGIN CERTIFICATE-----");

        Certificate ca = null;
        KeyStore keyStore = null;

        keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with a null stream and a null password creates an empty in-memory key store that
        // certificates can then be added to.
        keyStore.load(null, null);
        // Example: a file with three PEM blocks splits into four parts, so i runs from 1 to 3.
        // Each part gets its marker back, and the entries av-ca1, av-ca2 and av-ca3 are stored. An
        // empty or unreadable file gives one part and an empty key store.
        for (int i=1; i<split.length; i++){
            split[i] = "-----BEGIN CERTIFICATE-----" + split[i];
            InputStream caInput = new ByteArrayInputStream(split[i].getBytes("UTF-8"));
            try {
                // generateCertificate reads the first certificate in the stream. A malformed block
                // throws CertificateException, which leaves this method and is caught in init.
                ca = cf.generateCertificate(caInput);
            } finally {
                caInput.close();
            }

            // Creating a KeyStore containing our trusted CAs
            keyStore.setCertificateEntry("av-ca" + i, ca);
        }

        // Creating a TrustManager that trusts the CAs in our KeyStore.
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = null;
        tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(keyStore);

        return tmf;
    }

    /**
     * Guards against overlapping installation creations. It is set before the request and cleared
     * in both Retrofit callbacks. A second call while one is pending returns at once, and its
     * callback is never invoked.
     */
    private static boolean installationInFlight =  false;
    /**
     * Registers this device with the backend and reports op 12. The body holds the language, app
     * version, device type, time zone and SDK level, with an empty push token; updateInstallation
     * is the call that sends the stored push token.
     */
    public static void createInstallation(final Context ctx, final ResponseCallback callback){
        if (installationInFlight) return;

        installationInFlight = true;
        Resources res = ctx.getResources();
        final String languageString = res.getString(R.string.TXT_LANGUAGE);

        String versionName = "";
        try {
            PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            // If the package lookup fails, versionName stays "" and the body still carries the
            // key.
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {}

        TimeZone timeZone = TimeZone.getDefault();
        String timeZoneName = timeZone.getID();
        // Falls back to "GMT" when the default zone has no usable ID, so the field is never empty.
        if (timeZoneName == null || timeZoneName.equals("")){
            timeZoneName = "GMT";
        }

        // Sends the numeric SDK level, such as "33", and not the release name.
        String osVersion = String.valueOf(Build.VERSION.SDK_INT);
        HashMap<String,Object> body = new HashMap<>();
        body.put("localeIdentifier", languageString);
        body.put("appVersion", versionName);
        body.put("deviceType", "android");
        body.put("timeZone", timeZoneName);
        body.put("deviceVersion", osVersion);
        body.put("deviceToken", "");


        Log.e("GENOMAPP", "IFCBACKEND - POST createInstallation - BODY: " + body);

        api.createInstallationRecord(body).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response)
            {
                installationInFlight = false;
                Log.e("GENOMAPP", "IFCBACKEND - createInstallation response " + response + "\nbody: " + response.body());
                response.headers();
                String returnString;
                Gson gson = new Gson();
                // The Gson converter produced generic maps, and they are serialized back to text
                // so org.json can read them. For a non-2xx response body() is null and toJson
                // gives "null". The JSONObject constructor then throws, so the error path runs.
                String body = gson.toJson(response.body());
                try {
                    JSONObject jsonResult = new JSONObject(body);
                    // The server wraps the ID in text, so a value of "Installation ID: abc123" is
                    // stored as "abc123". A body without a value field throws and reports the
                    // backend error.
                    returnString = jsonResult.getString("value");
                    returnString = returnString.replace("Installation ID: ", "");
                    AppPreferences.setInstallationId(ctx, returnString);
                    // In extended mode the user is not linked here. The link then waits for a
                    // later login or registration, each of which calls associateUserToInstallation
                    // itself.
                    if(!AppPreferences.isExtendedMode(ctx)){
                        associateUserToInstallation(ctx);
                    }
                    // "" signals success. The association request above runs independently and
                    // does not delay this callback.
                    callback.onResult(12, "");

                }catch (JSONException ex){
                    callback.onResult(12, ctx.getResources().getString(R.string.TXT_ERROR_BACKEND_0));
                }

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // The guard is also cleared on failure, so the next createInstallation can send
                // again.
                installationInFlight = false;
                callback.onResult(12, ctx.getResources().getString(R.string.TXT_ERROR_BACKEND_0));
            }
        });

    }

    /**
     * Sends the current device details with the stored installation ID and push token by PUT, and
     * reports op 13. Without a stored installation ID it returns at once and never calls the
     * callback, so createInstallation must have succeeded first.
     */
    public static void updateInstallation(final Context ctx, final ResponseCallback callback){
        String installation = AppPreferences.getInstallationId(ctx);
        if(installation.equals("")){
            return;
        }

        Resources res = ctx.getResources();
        final String languageString = res.getString(R.string.TXT_LANGUAGE);

        String versionName = "";
        try {
            PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {}

        TimeZone timeZone = TimeZone.getDefault();
        String timeZoneName = timeZone.getID();
        if (timeZoneName == null || timeZoneName.equals("")){
            timeZoneName = "GMT";
        }

        String osVersion = String.valueOf(Build.VERSION.SDK_INT);
        String pushToken = AppPreferences.getPushNotificationToken(ctx);
        HashMap<String,Object> body = new HashMap<>();
        body.put("uuid", installation);
        body.put("localeIdentifier", languageString);
        body.put("appVersion", versionName);
        body.put("deviceType", "android");
        body.put("timeZone", timeZoneName);
        body.put("deviceVersion", osVersion);
        body.put("deviceToken", pushToken);


        Log.e("GENOMAPP", "IFCBACKEND - PUT updateInstallation - BODY: " + body);

        api.updateInstallationRecord(body).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response)
            {
                Log.e("GENOMAPP", "IFCBACKEND - updateInstallation response " + response + "\nbody: " + response.body());
                Gson gson = new Gson();
                String body = gson.toJson(response.body());
                String message = response.isSuccessful() ? "" : ctx.getResources().getString(R.string.TXT_ERROR_BACKEND_0);
                try {
                    JSONObject jsonResult = new JSONObject(body);
                    // A "code" field replaces the message for error statuses too. Gson reads
                    // numbers as doubles, so a numeric code 3 comes back as the text "3.0".
                    if(jsonResult.has("code")){
                        message = jsonResult.getString("code");
                    }

                }catch (JSONException ex){}
                // With a successful status, message stays "" unless the body has a "code" field, so
                // callers get "" for an unreadable body too.
                callback.onResult(13, message);

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                callback.onResult(13, ctx.getResources().getString(R.string.TXT_ERROR_BACKEND_0));
            }
        });

    }

    /**
     * Links the logged-in user to the stored installation and sends the bearer token. It reports
     * to no callback, and any HTTP response, successful or not, is only logged.
     */
    public static void associateUserToInstallation(final Context ctx){
        final String installation = AppPreferences.getInstallationId(ctx);

        Log.e("GENOMAPP", "IFCBACKEND - GET associateUserToInstallation - ARGS: [installation=" + installation + "]");
        api.associateInstallationUser("Bearer " + authToken, installation).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response)
            {
                Log.e("GENOMAPP", "IFCBACKEND - associateUserToInstallation response " + response + "\nbody: " + response.body());
                response.headers();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t)
            {
                // A reply Gson cannot parse is handled as an expired session: the method logs in
                // again with the stored credentials and repeats the association. Other failures
                // are dropped.
                if (t instanceof MalformedJsonException){
                        retryAfterReauthentication(ctx, () -> associateUserToInstallation(ctx));
                }
            }
        });
    }


    /**
     * Asks for the lowest supported app version and reports op 14. data is the "version" text from
     * the body's "value" object. It is "ERROR" when the body lacks that field or the status is
     * non-2xx, and the backend error string when the request itself fails.
     */
    public static void getMinimumVersion(final Context ctx, final ResponseCallback callback){

        Log.e("GENOMAPP", "IFCBACKEND - GET getMinimumVersion - ARGS: []");
        String installId = AppPreferences.getInstallationId(ctx);
        api.getMinimumAppVersion(installId).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response)
            {
                Log.e("GENOMAPP", "IFCBACKEND - getMinimumVersion response " + response + "\nbody: " + response.body());
                Gson gson = new Gson();
                String body = gson.toJson(response.body());
                String version = "ERROR";
                try {
                    JSONObject jsonResult = new JSONObject(body);
                    jsonResult = jsonResult.getJSONObject("value");
                    version = jsonResult.getString("version");

                }catch (JSONException ex){}

                callback.onResult(14, version);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                callback.onResult(14, ctx.getResources().getString(R.string.TXT_ERROR_BACKEND_0));
            }
        });
    }

    /**
     * Posts an event of type code with one argument, the installation ID and the stored username,
     * and reports op 9. Any HTTP response, error statuses included, reports "". The backend error
     * string is reported only when the request itself fails.
     */
    public static void sendEvent(final Context ctx, String code, String argument, final ResponseCallback callback){

        boolean access = code.equals("Access");

        //we don't accept registers on access more than once in 24 hours
        if (access){
            long currentMillis = System.currentTimeMillis();


            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            long lastSub = prefs.getLong("last_access_timestamp", 0L);
            long diff = currentMillis - lastSub;
            // 24*60*60*1000 is 86,400,000 ms. Example: a last send at 10:00 and a current time of
            // 09:00 the next day give 82,800,000, so the method returns with no request and no
            // callback. On the first run 0 is read, so the check passes.
            if (diff < 24*60*60*1000L){
                return;
            }else{
                // The timestamp is committed synchronously before the request, so the 24-hour
                // window starts even if the send then fails. Other event codes skip this check
                // entirely.
                prefs.edit().putLong("last_access_timestamp", currentMillis).commit();
            }
        }

        final String installation = AppPreferences.getInstallationId(ctx);
        final String username = AppPreferences.getUsername(ctx);

        HashMap<String,Object> arguments = new HashMap<>();
        arguments.put("installationUuid", installation);
        arguments.put("type", code);
        arguments.put("argument", argument);
        arguments.put("username", username);
        Log.e("GENOMAPP", "IFCBACKEND - POST sendEvent - BODY: " + arguments);
        api.sendEventRecord(arguments).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response)
            {
                Log.e("GENOMAPP", "IFCBACKEND - sendEvent response " + response  + "\nbody: " + response.body());

                callback.onResult(9, "");
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t)
            {
                Log.e("GENOMAPP", "IFCBACKEND - sendEvent response error [" + t.getCause() + "] [" + t.getMessage() + "] [" + t.getLocalizedMessage() + "]");
                callback.onResult(9, ctx.getResources().getString(R.string.TXT_ERROR_BACKEND_0));
            }
        });
    }


    /**
     * Deferred work for retryAfterReauthentication: either the repeat of the failed call or the
     * fallback that runs when the login fails.
     */
    public interface RetryAction{
        void run();
    }

    /** Logs in again with the stored credentials and runs the action when the login succeeds. */
    private static void retryAfterReauthentication(final Context ctx, final RetryAction action) {
        // Uses an empty fallback, so a failed login ends silently. It serves callers that have no
        // callback to inform.
        retryAfterReauthentication(ctx, action, () -> {});
    }

    /** As above, and runs onFailure when the login fails. */
    private static void retryAfterReauthentication(final Context ctx, final RetryAction action, final RetryAction onFailure) {

        try {

            // loginWithEmail reports "" only on success, and only that starts the action. Because
            // the login has already replaced authToken, the repeated call sends the new token. Any
            // other result runs onFailure. A NullPointerException thrown while starting the login
            // is swallowed, and then neither runs.
            IfcBackend.loginWithEmail(ctx, AppPreferences.getEmail(ctx), AppPreferences.getPassword(ctx), (int operationId, Object result) -> {

                if (result.equals("")){
                    action.run();
                }else{
                    onFailure.run();
                }
            });
        }catch (NullPointerException ex){
        }
    }

    /**
     * Fetches notifications with the pinned flag and the UI language, and reports op 5 with a List
     * of Bundles. The date query comes from AppPreferences.getRegistrationDate. registerDate is
     * only passed along when the call is repeated.
     */
    public static void getNotifications(final Context ctx, String registerDate, boolean pinned, final ResponseCallback callback){
        String currentLanguage = ctx.getResources().getString(R.string.TXT_LANGUAGE);

        Log.e("GENOMAPP", "IFCBACKEND - GET getNotifications - ARGS: [language=" + currentLanguage + "]");
        api.fetchNotifications("Bearer " + authToken, AppPreferences.getRegistrationDate(ctx), pinned, currentLanguage).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response)
            {
                Log.e("GENOMAPP", "IFCBACKEND - getNotifications response " + response + "\nbody: " + response.body());

                Gson gson = new Gson();
                String body = gson.toJson(response.body());
                List<Bundle> notifications = new ArrayList<>();
                try {
                    JSONObject jsonResult = new JSONObject(body);
                    JSONArray array = null;
                    // A JSONException at any record stops parsing there. Records already added are
                    // kept, so the list may be partial or empty but is never null.
                    array = jsonResult.getJSONArray("value");

                    for (int i = 0; i < array.length(); ++i) {
                        JSONObject rec = array.getJSONObject(i);

                        String dateTime = rec.getString("createdAt");
                        // Each record's payload is itself JSON text and is parsed a second time.
                        // Its "alert" becomes the text, and data.action_type becomes the type.
                        String payload = rec.getString("payload");
                        JSONObject apsObj = new JSONObject(payload);

                        Date notDate = DateUtils.parseDate(dateTime, "yyyy-MM-dd'T'HH:mm:ss.SSS");

                        Bundle info = new Bundle();
                        String notText = apsObj.getString("alert");
                        info.putString("text", notText);

                        String type = apsObj.getJSONObject("data").getString("action_type");
                        info.putString("type", type);
                        // Only "html" notifications carry a url key, so readers must not expect it
                        // for other types.
                        if(type.equals("html")){
                            String url = apsObj.getJSONObject("data").getString("url");
                            info.putString("url", url);
                        }
                        // The date is stored as a Serializable, so readers fetch it with
                        // getSerializable.
                        info.putSerializable("date", notDate);

                        notifications.add(info);
                    }

                }catch (JSONException ex){}

                // The list goes out even when empty, including for non-2xx replies whose null body
                // fails to parse.
                callback.onResult(5, notifications);

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t)
            {
                // Follows the same re-login rule as associateUserToInstallation. A failed login
                // still reports op 5 with an empty list.
                if (t instanceof MalformedJsonException){
                    retryAfterReauthentication(ctx, () -> getNotifications(ctx, registerDate, pinned, callback), () -> callback.onResult(5, new ArrayList<Bundle>()));
                }else {
                    List<Bundle> notifications = new ArrayList<>();

                    callback.onResult(5, notifications);
                }
            }
        });
    }

    /**
     * Sends an issue report with the subject, body, sender address and installation ID, and
     * reports op 4 with "" or the issue-email error string.
     */
    public static void sendEmail(final Context ctx, String name, String from, String subject, String message, final ResponseCallback callback)
    {
        HashMap<String,Object> arguments = new HashMap<>();
        arguments.put("subject", subject);
        arguments.put("body", message);
        arguments.put("email", from);
        final String installation = AppPreferences.getInstallationId(ctx);
        arguments.put("installationId", installation);
        Log.e("GENOMAPP", "IFCBACKEND - POST sendEmail - BODY: " + arguments);

        api.sendIssueEmail(arguments).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response)
            {
                Log.e("GENOMAPP", "IFCBACKEND - sendEmail response " + response  + "\nbody: " + response.body());

                Gson gson = new Gson();
                String body = gson.toJson(response.body());
                try {
                    JSONObject jsonResult = new JSONObject(body);
                    Bundle args = new Bundle();
                    // A "code" of -1 or no "code" counts as success. Any other value is reported
                    // as the send error. An unreadable body counts as success only with a successful status.
                    if(jsonResult.has("code")) {
                        long errorCode = jsonResult.getLong("code");
                        if(errorCode != -1L) {
                            callback.onResult(4, ctx.getResources().getString(R.string.TXT_ERROR_BACKEND_4));
                            return;
                        }
                    }
                }catch (JSONException ex){
                }

                callback.onResult(4, response.isSuccessful() ? "" : ctx.getResources().getString(R.string.TXT_ERROR_BACKEND_4));
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t)
            {
                callback.onResult(4, ctx.getResources().getString(R.string.TXT_ERROR_BACKEND_4));
            }
        });
    }

    /**
     * Asks the backend to start a password reset for email, and reports op 3 with "" or the reset
     * error string.
     */
    public static void resetPassword(final Context ctx, String email, final ResponseCallback callback)
    {
        Log.e("GENOMAPP", "IFCBACKEND - GET resetPassword - ARGS: [email=" + email + "]");

        api.requestPasswordReset(email).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response)
            {
                Log.e("GENOMAPP", "IFCBACKEND - resetPassword response " + response  + "\nbody: " + response.body());
                Gson gson = new Gson();
                String body = gson.toJson(response.body());
                try {
                    JSONObject jsonResult = new JSONObject(body);
                    Bundle args = new Bundle();
                    // Same rules as the issue email: only a present code other than -1 is an
                    // error. An unreadable body counts as success only with a successful status.
                    if(jsonResult.has("code")) {
                        long errorCode = jsonResult.getLong("code");
                        if(errorCode != -1L) {
                            callback.onResult(3, ctx.getResources().getString(R.string.TXT_ERROR_BACKEND_3));
                            return;
                        }
                    }
                }catch (JSONException ex){
                }

                callback.onResult(3, response.isSuccessful() ? "" : ctx.getResources().getString(R.string.TXT_ERROR_BACKEND_3));

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t)
            {
                callback.onResult(3, ctx.getResources().getString(R.string.TXT_ERROR_BACKEND_3));
            }
        });
    }

    /**
     * Lists the user's promocodes and reports op 11 with Bundles holding "redeemed" and "unlock".
     * Parsing stops at the first malformed record and keeps the records before it. A non-2xx reply
     * gives an empty list.
     */
    public static void getAllPromocodes(final Context ctx, final ResponseCallback callback)
    {
        Log.e("GENOMAPP", "IFCBACKEND - GET getAllPromocodes - ARGS: []");

        api.getPromocodes("Bearer " + authToken).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response)
            {
                Log.e("GENOMAPP", "IFCBACKEND - getAllPromocodes response " + response  + "\nbody: " + response.body());
                List<Bundle> promocodes = new ArrayList<>();

                Gson gson = new Gson();
                String body = gson.toJson(response.body());
                try {
                    JSONObject jsonResult = new JSONObject(body);

                    JSONArray array = jsonResult.getJSONArray("value");
                    for(int i=0; i<array.length(); i++){
                        JSONObject rec = array.getJSONObject(i);

                        boolean isRedeemed = rec.getBoolean("redeemed");
                        String promocodeText = rec.getString("unlock");

                        Bundle promocode = new Bundle();
                        promocode.putBoolean("redeemed", isRedeemed);
                        promocode.putString("unlock", promocodeText);

                        promocodes.add(promocode);
                    }
                }catch (JSONException ex){}

                callback.onResult(11, promocodes);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t)
            {
                if (t instanceof MalformedJsonException){
                    // A failed re-login still reports op 11 with an empty list.
                    retryAfterReauthentication(ctx, () -> getAllPromocodes(ctx, callback), () -> callback.onResult(11, new ArrayList<Bundle>()));
                }else {
                    List<Bundle> promocodes = new ArrayList<>();
                    callback.onResult(11, promocodes);
                }
            }

        });
    }

    /**
     * Clears only the in-memory token and reports op 8 synchronously. The token stored in
     * AppPreferences is left as it is, so a later init loads it again.
     */
    public static void logout(final ResponseCallback callback){
        authToken = "";
        callback.onResult(8, "");
    }

    /**
     * Logs in and takes the token from the Authorization response header; the body is ignored. It
     * reports op 2 with "" when the header is present and with the login error string otherwise.
     * Only the header decides the result, not the HTTP status.
     */
    public static void loginWithEmail(final Context ctx, final String email, final String password, final ResponseCallback callback){
        HashMap<String,Object> arguments = new HashMap<>();
        arguments.put("username", email);
        arguments.put("password", password);

        Log.e("GENOMAPP", "IFCBACKEND - POST loginWithEmail - BODY: " + arguments.keySet());
        api.loginWithCredentials(arguments).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response)
            {
                Log.e("GENOMAPP", "IFCBACKEND - loginWithEmail response " + response  + "\nbody: " + response.body());
                // Example: a header of "Bearer abc" becomes "abc". It is stored in memory and in
                // AppPreferences before the callback runs.
                authToken = response.headers().get("Authorization");
                if(authToken != null){
                    authToken = authToken.replace("Bearer ", "");
                    Log.e("GENOMAPP", "IFCBACKEND - loginWithEmail token received");
                    AppPreferences.setBearerToken(ctx, authToken);

                    callback.onResult(2, "");
                    // The association starts after the callback, so it uses the new token.
                    associateUserToInstallation(ctx);
                }else{
                    String message = ctx.getResources().getString(R.string.TXT_ERROR_BACKEND_1);
                    callback.onResult(2, message);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t)
            {
                String message = ctx.getResources().getString(R.string.TXT_ERROR_BACKEND_1);
                callback.onResult(2, message);
            }
        });
    }

    /**
     * Follows the same flow as loginWithEmail, with the name sent in the username field. Both
     * report op 2.
     */
    public static void loginWithUsername(final Context ctx, String username, String password, final ResponseCallback callback){
        HashMap<String,Object> arguments = new HashMap<>();
        arguments.put("username", username);
        arguments.put("password", password);

        Log.e("GENOMAPP", "IFCBACKEND - POST loginWithUsername - BODY: " + arguments.keySet());
        api.loginWithCredentials(arguments).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response)
            {
                Log.e("GENOMAPP", "IFCBACKEND - loginWithUsername response " + response  + "\nbody: " + response.body());
                authToken = response.headers().get("Authorization");
                if(authToken != null){
                    authToken = authToken.replace("Bearer ", "");
                    Log.e("GENOMAPP", "IFCBACKEND - loginWithUsername token received");
                    AppPreferences.setBearerToken(ctx, authToken);

                    callback.onResult(2, "");
                    associateUserToInstallation(ctx);
                }else{
                    String message = ctx.getResources().getString(R.string.TXT_ERROR_BACKEND_1);
                    callback.onResult(2, message);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t)
            {
                String message = ctx.getResources().getString(R.string.TXT_ERROR_BACKEND_1);
                callback.onResult(2, message);
            }
        });
    }

    /**
     * Registers an account and reports op 1. termsURL is sent as comercialNotificationsAcceptance.
     * As in login, the Authorization header decides success, and the body's "code" only picks the
     * error text.
     */
    public static void registerUser(final Context ctx, String username, String password, String email, boolean termsURL, final ResponseCallback callback){
        HashMap<String,Object> arguments = new HashMap<>();
        arguments.put("username", username);
        arguments.put("email", email);
        arguments.put("password", password);
        arguments.put("comercialNotificationsAcceptance", termsURL);

        Log.e("GENOMAPP", "IFCBACKEND - POST registerUser - BODY: " + arguments.keySet());
        api.registerUserAccount(arguments).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response)
            {
                Log.e("GENOMAPP", "IFCBACKEND - registerUser response " + response  + "\nbody: " + response.body());

                Gson gson = new Gson();
                String body = gson.toJson(response.body());
                long errorCode;
                try {
                    JSONObject jsonResult = new JSONObject(body);
                    if (jsonResult.has("code")) {
                        // Gson reads numbers as doubles, so a code of 7 arrives as 7.0 and getLong
                        // turns it back into 7. A missing code or an unreadable body leaves -1.
                        errorCode = jsonResult.getLong("code");
                    }else{
                        errorCode = -1L;
                    }

                }catch (JSONException ex){errorCode = -1L;}

                authToken = response.headers().get("Authorization");
                if(authToken != null){
                    authToken = authToken.replace("Bearer ", "");
                    Log.e("GENOMAPP", "IFCBACKEND - registerUser token received");
                    AppPreferences.setBearerToken(ctx, authToken);

                    // The callback runs before the registration date is saved, so code that reacts
                    // to op 1 synchronously does not yet see the new date.
                    callback.onResult(1, "");
                    associateUserToInstallation(ctx);

                    String currentDate = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
                    AppPreferences.setRegistrationDate(ctx, currentDate);
                }else{
                    String message = ctx.getResources().getString(R.string.TXT_ERROR_BACKEND_2);
                    if(errorCode != -1L) {
                        // Example: code 7 looks up the string resource TXT_ERROR_SERVER_7. If no
                        // such resource exists, getStringByName falls back to the generic
                        // registration error.
                        message = getStringByName(ctx, "TXT_ERROR_SERVER_"+errorCode, ctx.getResources().getString(R.string.TXT_ERROR_BACKEND_2));
                    }
                    callback.onResult(1, message);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t)
            {
                callback.onResult(1, ctx.getResources().getString(R.string.TXT_ERROR_BACKEND_2));
            }
        });
    }

    /**
     * Fetches the profile and reports op 6 with a Bundle. On success it holds username, email,
     * city, gender, dob, bio, web and comercial_notifications_acceptance, and the registration
     * date is stored as a side effect. The error paths give a Bundle with only "error", so callers
     * check for that key.
     */
    public static void getUser(final Context ctx, final ResponseCallback callback){
        Log.e("GENOMAPP", "IFCBACKEND - GET getUser");
        api.getUserProfile("Bearer " + authToken).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response)
            {
                Log.e("GENOMAPP", "IFCBACKEND - getUser response " + response  + "\nbody: " + response.body());

                Gson gson = new Gson();
                String body = gson.toJson(response.body());
                try {
                    JSONObject jsonResult = new JSONObject(body);
                    Bundle args = new Bundle();
                    // A code other than -1 means an error. Gson turns -1 into -1.0, which getLong
                    // reads back as -1.
                    if(jsonResult.has("code")) {
                        long errorCode = jsonResult.getLong("code");
                        if(errorCode != -1L) {
                            args.putString("error", ctx.getResources().getString(R.string.TXT_ERROR_BACKEND_6));
                            callback.onResult(6, args);
                            return;
                        }
                    }
                    if(jsonResult.has("username")) {
                        args.putString("username", jsonResult.getString("username"));
                    }else{
                        args.putString("username", "");
                    }

                    if(jsonResult.has("email")) {
                        args.putString("email", jsonResult.getString("email"));
                    }else{
                        args.putString("email", "");
                    }

                    if(jsonResult.has("city")) {
                        args.putString("city", jsonResult.getString("city"));
                    }else{
                        args.putString("city", "");
                    }

                    if(jsonResult.has("gender")) {
                        // gender is put as an int when present but as the String "" when absent.
                        // Bundle.getInt returns its default of 0 for a key holding another type,
                        // so readers see 0 for a missing value.
                        args.putInt("gender", jsonResult.getInt("gender"));
                    }else{
                        args.putString("gender", "");
                    }

                    if(jsonResult.has("dateOfBirth")) {
                        args.putString("dob", jsonResult.getString("dateOfBirth"));
                    }else{
                        args.putString("dob", "");
                    }

                    if(jsonResult.has("bio")) {
                        args.putString("bio", jsonResult.getString("bio"));
                    }else{
                        args.putString("bio", "");
                    }

                    if(jsonResult.has("web")) {
                        args.putString("web", jsonResult.getString("web"));
                    }else{
                        args.putString("web", "");
                    }

                    if(jsonResult.has("comercialNotificationsAcceptance")) {
                        args.putBoolean("comercial_notifications_acceptance", jsonResult.getBoolean("comercialNotificationsAcceptance"));
                    }else{
                        // A missing acceptance field defaults to true.
                        args.putBoolean("comercial_notifications_acceptance", true);
                    }

                    // "createdAt" is required. Without it the callback gets a Bundle holding only
                    // "error".
                    String registrationDate = jsonResult.getString("createdAt");
                    // The stored date keeps only the day part of createdAt, in yyyy-MM-dd form.
                    // updateUser expects createdAtDate in that form and turns it back into the
                    // full timestamp pattern.
                    registrationDate = DateUtils.formatDate(DateUtils.parseDate(registrationDate, "yyyy-MM-dd'T'HH:mm:ss.SSS"), "yyyy-MM-dd");
                    AppPreferences.setRegistrationDate(ctx, registrationDate);

                    callback.onResult(6, args);
                }catch (JSONException ex){
                    Bundle args = new Bundle();
                    args.putString("error", ctx.getResources().getString(R.string.TXT_ERROR_BACKEND_6));
                    callback.onResult(6, args);
                }

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t)
            {
                if (t instanceof MalformedJsonException){
                    retryAfterReauthentication(ctx, () -> getUser(ctx, callback), () -> {
                        Bundle err = new Bundle();
                        err.putString("error", ctx.getResources().getString(R.string.TXT_ERROR_BACKEND_6));
                        callback.onResult(6, err);
                    });
                }else {
                    Bundle args = new Bundle();
                    args.putString("error", ctx.getResources().getString(R.string.TXT_ERROR_BACKEND_6));
                    callback.onResult(6, args);
                }
            }
        });
    }

    /**
     * Sends every profile field in one PUT and reports op 7 with "" or the update error string.
     * Two dates are converted with DateUtils: dob from the "dd MMMM yyyy" pattern to "yyyy-MM-dd",
     * and createdAtDate from "yyyy-MM-dd" to the timestamp pattern that getUser reads.
     */
    public static void updateUser(final Context ctx, final String userName, final String city, int gender, String dob, String bio, String web, final String email, final String password, boolean comercialNotifications, String createdAtDate, final ResponseCallback callback){
        HashMap<String,Object> arguments = new HashMap<>();
        arguments.put("username", userName);
        arguments.put("email", email);
        arguments.put("gender", gender);
        arguments.put("city", city);
        arguments.put("dateOfBirth", DateUtils.reformatDate(dob, "dd MMMM yyyy", "yyyy-MM-dd"));
        arguments.put("bio", bio);
        arguments.put("web", web);
        arguments.put("password", password);
        arguments.put("comercialNotificationsAcceptance", comercialNotifications);
        arguments.put("createdAt", DateUtils.reformatDate(createdAtDate, "yyyy-MM-dd", "yyyy-MM-dd'T'HH:mm:ss.SSS"));

        Log.e("GENOMAPP", "IFCBACKEND - PUT updateUser - BODY: " + arguments.keySet());
        api.updateUserProfile("Bearer " + authToken, arguments).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response)
            {
                Log.e("GENOMAPP", "IFCBACKEND - updateUser response " + response + "\nbody: " + response.body());
                Gson gson = new Gson();
                String body = gson.toJson(response.body());
                try {
                    JSONObject jsonResult = new JSONObject(body);
                    Bundle args = new Bundle();
                    // Applies the same rule as getUser: only a present code other than -1 is an
                    // error. An unreadable body falls back to the HTTP status below.
                    if(jsonResult.has("code")) {
                        long errorCode = jsonResult.getLong("code");
                        if(errorCode != -1L) {
                            String message = ctx.getResources().getString(R.string.TXT_ERROR_BACKEND_5);
                            callback.onResult(7, message);
                            return;
                        }
                    }

                }catch (JSONException ex){
                }

                callback.onResult(7, response.isSuccessful() ? "" : ctx.getResources().getString(R.string.TXT_ERROR_BACKEND_5));
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t)
            {
                if (t instanceof MalformedJsonException){
                    // The retry repeats the update with the same arguments, password included,
                    // after the re-login has set the new token. A failed login reports the update
                    // error.
                    retryAfterReauthentication(ctx, () -> updateUser(ctx, userName, city, gender, dob, bio, web, email, password, comercialNotifications, createdAtDate, callback), () -> callback.onResult(7, ctx.getResources().getString(R.string.TXT_ERROR_BACKEND_5)));
                }else {
                    String message = ctx.getResources().getString(R.string.TXT_ERROR_BACKEND_5);
                    callback.onResult(7, message);
                }
            }
        });
    }

}
