/*
 * Retrofit converter factory backed by one Gson instance. For each body type Retrofit asks about,
 * it fetches Gson's TypeAdapter for that type. It wraps the adapter in a request or response
 * converter that shares the same Gson. create uses a default Gson, while createWithGson rejects
 * null with a NullPointerException.
 */
package app.network.gson;

import retrofit2.Converter;
import retrofit2.Retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class GsonConverterFactory extends Converter.Factory {

	private final Gson gson;

	/**
	 * Private, so every instance goes through createWithGson and its null check.
	 */
	private GsonConverterFactory(Gson gson) {
		this.gson = gson;
	}

	public static GsonConverterFactory create() {
		return createWithGson(new Gson());
	}

	public static GsonConverterFactory createWithGson(Gson gson) {
		if (gson == null) {
			throw new NullPointerException("gson == null");
		}
		return new GsonConverterFactory(gson);
	}

	@Override
	public Converter<?, RequestBody> requestBodyConverter(Type type,
	                                                      Annotation[] parameterAnnotations,
	                                                      Annotation[] methodAnnotations,
	                                                      Retrofit retrofit) {
		// Only the type selects the adapter; annotations and the Retrofit instance are ignored.
		// Because it never returns null, this factory claims every type it is asked about.
		TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
		return new GsonRequestBodyConverter<>(gson, adapter);
	}

	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type,
	                                                        Annotation[] annotations,
	                                                        Retrofit retrofit) {
		TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
		return new GsonResponseBodyConverter<>(gson, adapter);
	}
}
