package app.network.gson;

import retrofit.Converter;
import retrofit.Retrofit;

import gson.JsonMapper;
import gson.TypeAdapter;

import http.RequestBody;
import http.ResponseBody;

import app.typing.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class GsonConverterFactory extends Converter.Factory {

	private final JsonMapper gson;

	private GsonConverterFactory(JsonMapper gson) {
		this.gson = gson;
	}

	public static GsonConverterFactory create() {
		return createWithGson(new JsonMapper());
	}

	/**
	 * Rejects null at once, so converters never hold a missing mapper.
	 */
	public static GsonConverterFactory createWithGson(JsonMapper gson) {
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
		// The adapter is resolved once, when the converter is created, rather than on every call.
		// Request and response converters share the same mapper.
		TypeAdapter<?> adapter = gson.getAdapter(TypeToken.ofType(type));
		return new GsonRequestBodyConverter<>(gson, adapter);
	}

	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type,
	                                                        Annotation[] annotations,
	                                                        Retrofit retrofit) {
		TypeAdapter<?> adapter = gson.getAdapter(TypeToken.ofType(type));
		return new GsonResponseBodyConverter<>(gson, adapter);
	}
}
