/*
 * Checks a reCAPTCHA user token by posting to recaptcha/api/siteverify on the host given by
 * Hosts.url. It uses a Retrofit interface built once by initApi, which must run before verify.
 * verify sends the secret and the token as form fields and reports back asynchronously through
 * VerifyCallback.
 */
package com.garlelia.genomapp.backend;

import android.util.Log;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.converter.gson.GsonConverterFactory;
import app.network.Hosts;

public class CaptchaVerifier {

   private static RecaptchaApi api;

   public interface VerifyCallback {
      /**
       * result is 1 on every path; the outcome travels in googleResponse as OK or ERROR.
       */
      void onVerified(int result, Object googleResponse);
   }

   public static void initApi() {
      Retrofit.Builder builder = new Retrofit.Builder();
      builder.baseUrl(Hosts.url("https://www.google.com"));
      builder.addConverterFactory(GsonConverterFactory.create());
      // Gson turns the JSON reply into a Map, which verify then inspects.
      api = builder.build().create(RecaptchaApi.class);
   }

   public static void verify(String userResponse, final VerifyCallback callback) {
      Log.e("GENOMAPP", "CAPTCHA - userResponse: " + userResponse);
      api.verifyCaptcha("YOUR_RECAPTCHA_SECRET_KEY", userResponse)
              .enqueue(new Callback<Object>() {

                 @Override
                 public void onFailure(Call<Object> call, Throwable t) {
                    // Network or conversion failures report ERROR.
                    callback.onVerified(1, "ERROR");
                 }

                 @Override
                 public void onResponse(Call<Object> call, Response<Object> response) {
                    Log.e("GENOMAPP", "CAPTCHA - verifyUser response " + response);
                    Object body = response.body();
                    // OK needs an HTTP success, a JSON object body and a success field that is
                    // exactly Boolean true; anything else, including a missing field, gives ERROR.
                    if (response.isSuccessful() && body instanceof Map
                            && Boolean.TRUE.equals(((Map<?, ?>) body).get("success"))) {
                       callback.onVerified(1, "OK");
                    } else {
                       callback.onVerified(1, "ERROR");
                    }
                 }
              });
   }

   public interface RecaptchaApi {
      @POST("recaptcha/api/siteverify")
      @FormUrlEncoded
      Call<Object> verifyCaptcha(@Field("secret") String secretKey, @Field("response") String userResponse);
   }
}
