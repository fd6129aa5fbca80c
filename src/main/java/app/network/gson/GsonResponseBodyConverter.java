/*
 * Deserializes a Retrofit response body with a Gson TypeAdapter and requires that the body hold
 * exactly one JSON value.
 */
package app.network.gson;

import retrofit2.Converter;

import okhttp3.ResponseBody;

import java.io.IOException;

import com.google.gson.JsonIOException;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

final class GsonResponseBodyConverter<T> implements Converter {
	private final Gson gson;
	private final TypeAdapter<T> adapter;

	GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
		this.gson = gson;
		this.adapter = adapter;
	}

	public T readResponse(ResponseBody value) throws IOException {
		JsonReader jsonReader = gson.newJsonReader(value.charStream());
		try {
			T result = adapter.read(jsonReader);
			// Trailing content after the first value raises JsonIOException instead of being
			// silently dropped.
			if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
				throw new JsonIOException("JSON document was not fully consumed.");
			}
			return result;
		} finally {
			// Closes the body whether reading succeeds or throws.
			value.close();
		}
	}

	@Override
	public Object convert(Object value) throws IOException {
		// Converter is used raw here, so the argument is cast, and any input that is not a
		// ResponseBody throws ClassCastException.
		return this.readResponse((ResponseBody) value);
	}
}
