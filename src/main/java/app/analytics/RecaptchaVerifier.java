/*
 * Verifies reCAPTCHA tokens by posting each token, with a secret, to the siteverify endpoint
 * through Retrofit, and reduces the JSON reply to an OK or ERROR string. init builds the shared
 * static service and must run before verify, which has no service to call until then.
 */
package app.analytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import app.network.Hosts;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import java.util.Map;

public class RecaptchaVerifier {

    private static RecaptchaService service;

    public static void init(){
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(Hosts.url("https://www.google.com"))
                .addConverterFactory(GsonConverterFactory.create());

        service = builder.build().create(RecaptchaService.class);
    }

    public static void verify(String token, VerifyCallback callback){
        String secret = "RECAPTCHA_SECRET_PLACEHOLDER";
        service.verifyToken(secret, token).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Object body = response.body();
                // Gson decodes the untyped body into a Map, and only a Boolean true under
                // "success" counts; a missing key, false, a non-2xx status or a null body all give
                // ERROR.
                if (response.isSuccessful() && body instanceof Map
                        && Boolean.TRUE.equals(((Map<?, ?>) body).get("success"))) {
                    // The code is 1 in every branch, including onFailure, so callers must read the
                    // result string to tell success from failure.
                    callback.onResult(1, "OK");
                } else {
                    callback.onResult(1, "ERROR");
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                callback.onResult(1, "ERROR");
            }
        });
    }

    public interface RecaptchaService{
        @FormUrlEncoded
        @POST("recaptcha/api/siteverify")
        Call<Object> verifyToken(@Field("secret") String secret, @Field("response") String response);
    }

    public interface VerifyCallback{
        void onResult(int code, Object result);
    }
}
