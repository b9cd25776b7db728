package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

/**
 * A {@linkplain Converter Converter} which uses GSON to serialize instances of class T to JSON (and
 * deserialize JSON to instances of class T).
 */
public final class GsonConverterFactory extends Converter.Factory {
  public final Gson gson;
  public final boolean lenient;

  /**
   * Create an instance using a default {@link Gson} instance for conversion.
   */
  public static GsonConverterFactory create() {
    // Makes a new default Gson on each call, so these factories share no configuration.
    return createWithGson(new Gson());
  }

  /**
   * Create an instance using {@code gson} for conversion.
   */
  @SuppressWarnings("ConstantConditions") // Guarding public API nullability.
  public static GsonConverterFactory createWithGson(Gson gson) {
    // Fails immediately on null, before any converter is created.
    if (gson == null) throw new NullPointerException("gson == null");
    // Factories from here are never lenient. Lenient mode is set only through the constructor.
    return new GsonConverterFactory(gson, false);
  }

  /**
   * Unlike createWithGson, this constructor does not check gson for null.
   */
  public GsonConverterFactory(Gson gson, boolean lenient) {
    this.gson = gson;
    this.lenient = lenient;
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(
      Type type,
      Annotation[] annotations,
      Annotation[] methodAnnotations,
      Retrofit retrofit) {
    // A type Gson cannot handle fails here, when Retrofit asks for the converter.
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new JsonRequestBodyConverter<>(gson,  adapter, lenient);
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(
      Type type, Annotation[] annotations, Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    // The response converter gets no lenient flag. Only requests receive it.
    return new JsonResponseBodyConverter<>(gson, adapter);
  }
}
