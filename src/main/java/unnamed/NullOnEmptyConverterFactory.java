/*
 * Retrofit response converter that returns null for bodies reporting zero length and otherwise
 * hands the body to the next converter in the chain.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter factory that yields null for empty response bodies.
 */
public class NullOnEmptyConverterFactory extends Converter.Factory {
    public static Object convertBody(Converter delegate, ResponseBody body)
            throws IOException {
        // Only a length of 0 skips the delegate, and an unknown length of -1 still reaches it.
        if (body.contentLength() == 0) {
            return null;
        }
        return delegate.convert(body);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit) {
        // Passing this makes Retrofit look past this factory, so it does not pick itself again.
        final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type,
                annotations);
        return body -> convertBody(delegate, body);
    }
}
