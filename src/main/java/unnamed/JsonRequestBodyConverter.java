/*
 * Serializes a value to JSON with a Gson TypeAdapter and packages it as an OkHttp request body,
 * either written eagerly into memory or handed to StreamingJsonRequestBody when streaming is set.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;

/**
 * Converts the object {@code T} into the {@link RequestBody} object.
 *
 * @param <T> The type of the request object.
 */
public final class JsonRequestBodyConverter<T> implements BodyConverter<T, RequestBody> {
    public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public final Gson gson;
    public final TypeAdapter<T> adapter;
    public final boolean streaming;

    public JsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter, boolean streaming) {
        this.gson = gson;
        this.adapter = adapter;
        this.streaming = streaming;
    }

    public static <T> void writeJson(BufferedSink sink, Gson gson, TypeAdapter<T> adapter, T value) throws IOException {
        // Going through Gson's newJsonWriter keeps that Gson instance's writer settings, and the
        // UTF-8 writer matches the charset declared in MEDIA_TYPE.
        JsonWriter jsonWriter = gson.newJsonWriter(new OutputStreamWriter(sink.outputStream(), StandardCharsets.UTF_8));
        adapter.write(jsonWriter, value);
        // Closing flushes the buffered character writer into the sink; without it part of the JSON
        // could stay unwritten.
        jsonWriter.close();
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        if (streaming) {
            return new StreamingJsonRequestBody<>(gson, adapter, value);
        } else {
            Buffer buffer = new Buffer();
            writeJson(buffer, gson, adapter, value);
            // readByteString drains the whole buffer, giving the body fixed bytes and a known
            // content length.
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        }
    }
}
