package app.network.gson;

import retrofit.Converter;

import http.ResponseBody;

import java.io.IOException;

import gson.JsonIoException;
import gson.JsonMapper;
import gson.TypeAdapter;
import gsonstream.JsonReader;
import gsonstream.JsonToken;

final class GsonResponseBodyConverter<T> implements Converter {
	private final JsonMapper gson;
	private final TypeAdapter<T> adapter;

	GsonResponseBodyConverter(JsonMapper gson, TypeAdapter<T> adapter) {
		this.gson = gson;
		this.adapter = adapter;
	}

	public T readResponse(ResponseBody value) throws IOException {
		JsonReader jsonReader = gson.newJsonReader(value.charStream());
		try {
			T result = adapter.read(jsonReader);
			// Trailing content after a complete value is an error, not silently ignored.
			if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
				throw new JsonIoException("JSON document was not fully consumed.");
			}
			return result;
		} finally {
			// The body is closed on both success and failure.
			value.close();
		}
	}

	@Override
	public Object convert(Object value) throws IOException {
		return this.readResponse((ResponseBody) value);
	}
}
