/*
 * Handles response types declared as Optional. It looks up Retrofit's converter for the wrapped
 * type and wraps each converted result in an Optional.
 */
package unnamed;

import android.annotation.TargetApi;

import java.util.Optional;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import okhttp3.ResponseBody;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;
import retrofit2.Retrofit;

/**
 * A {@linkplain Converter Converter} that supports conversion of response bodies
 * into {@link Optional} types.
 */
@TargetApi(24)
@IgnoreJRERequirement
public final class OptionalConverterFactory extends Converter.Factory {
  @Nullable
@Override public Converter<ResponseBody, ?> responseBodyConverter(
          Type type, Annotation[] annotations, Retrofit retrofit) {
    // Returning null lets Retrofit try the next factory for any type other than Optional.
    if (Converter.Factory.getRawType(type) != Optional.class) return null;
    // For Optional<User> the inner type is User, and a wildcard such as Optional<? extends User>
    // also yields its bound User.
    Type innerType = Converter.Factory.getParameterUpperBound(0, (ParameterizedType) type);
    final Converter<ResponseBody, Object> delegate = retrofit.responseBodyConverter(innerType, annotations);
    return new OptionalBodyConverter<>(delegate);
  }

  @IgnoreJRERequirement
  public static final class OptionalBodyConverter<T> implements Converter<ResponseBody, Optional<T>> {
    public final Converter<ResponseBody, T> delegate;
    public OptionalBodyConverter(Converter<ResponseBody, T> delegate) {
      this.delegate = delegate;
    }

    @Override public Optional<T> convert(ResponseBody value) throws IOException {
      // ofNullable turns a null result from the delegate into Optional.empty().
      return Optional.ofNullable(delegate.convert(value));
    }
  }
}
