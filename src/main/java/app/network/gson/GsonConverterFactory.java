/*
 * Retrofit converter factory that turns request and response bodies to and from JSON with one Gson
 * instance shared by every converter it creates. Each converter method asks that Gson for a
 * TypeAdapter and wraps it in the matching request or response converter class.
 */
package app.network.gson;

import com.google.gson.Gson;
import app.json.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {
	public static GsonConverterFactory createDefault() {
		return create(new Gson());
	}

	/** Create an instance using {@code gson} for conversion. Encoding to JSON
	 * will use UTF-8. */
	public static GsonConverterFactory create(Gson gson) {
		// Rejects null at creation, so a missing Gson fails here instead of at the first
		// conversion.
		if(gson == null) throw new NullPointerException("gson == null");
		return new GsonConverterFactory(gson);
	}

	private final Gson gson;

	private GsonConverterFactory(Gson gson) {
		this.gson = gson;
	}

	@Override
	public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
						  Annotation[] methodAnnotations, Retrofit retrofit) {
		TypeAdapter<?> adapter = gson.getAdapter(TypeToken.b(type));
		return new GsonRequestBodyConverter<>(gson, adapter);
	}

	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
						  Retrofit retrofit) {
		TypeAdapter<?> adapter = gson.getAdapter(TypeToken.b(type));
		return new GsonResponseBodyConverter<>(gson, adapter);
	}
}
