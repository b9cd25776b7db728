/*
 * Sets up a Retrofit client over OkHttp whose Gson converter tolerates loosely typed server JSON.
 * The constructor stores the base URL in a static field shared by every instance and adds an
 * AuthInterceptor built from the client credentials. It then registers lenient number and boolean
 * adapters, a date deserializer, a factory that swaps lists for a forgiving list adapter, and any
 * extra adapters a subclass returns. Subclasses supply settings by overriding getTypeAdapters and
 * getDateFormat or getDateFormats. The inner deserializer and list adapter call those hooks on the
 * owning client each time they run, and create2 builds service interfaces on the finished
 * Retrofit.
 */
package ae.belvatro.libraryuaepass.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import unnamed.AuthInterceptor;

/**
 * HttpClient helper class.
 */
public abstract class SDGAbstractHttpClient {

    /**
     * Static, so each new client overwrites the value for all instances; it is set from the
     * constructor.
     */
    public static String baseURL;
    /**
     * Reads ints from either JSON numbers or strings, since nextString also returns a number token
     * as text: 42 and "42" give 42, "" and null give null, and "4.5" fails as a
     * JsonSyntaxException.
     */
    public static TypeAdapter<Integer> integerAdapter = new TypeAdapter<>() {
        @Override
        public Integer read(final JsonReader in) throws IOException {
            if( in.peek() == JsonToken.NULL ) {
                in.nextNull();
                return null;
            }
            try {
                String result = in.nextString();
                // An empty string is treated like a missing value rather than a parse error.
                if( "".equals(result) ) {
                    return null;
                }
                return Integer.parseInt(result);
            } catch( final NumberFormatException e ) {
                throw new JsonSyntaxException(e);
            }
        }

        @Override
        public void write(final JsonWriter out, final Integer value) throws IOException {
            if( value == null ) {
                out.nullValue();
            } else {
                out.value(value);
            }
        }
    };

    /**
     * Same rules as the integer adapter but with Double.parseDouble, so "2.5" and 2.5 both give
     * 2.5 and "" gives null.
     */
    public static TypeAdapter<Double> doubleAdapter = new TypeAdapter<>() {
        @Override
        public void write(final JsonWriter out, final Double value) throws IOException {
            if( value == null ) {
                out.nullValue();
            } else {
                out.value(value);
            }
        }

        @Override
        public Double read(final JsonReader in) throws IOException {
            if( in.peek() == JsonToken.NULL ) {
                in.nextNull();
                return null;
            }
            try {
                String result = in.nextString();
                if( "".equals(result) ) {
                    return null;
                }
                return Double.parseDouble(result);
            } catch( final NumberFormatException e ) {
                throw new JsonSyntaxException(e);
            }
        }
    };

    /**
     * Accepts booleans, numbers and strings: any nonzero integer is true and 0 is false, only the
     * string "1" is true and every other string is false; objects and arrays throw.
     */
    public static final TypeAdapter<Boolean> booleanAdapter = new TypeAdapter<>() {
        @Override
        public Boolean read(final JsonReader in) throws IOException {
            JsonToken peek = in.peek();
            switch( peek ) {
                case BOOLEAN:
                    return in.nextBoolean();
                case NULL:
                    in.nextNull();
                    return null;
                case NUMBER:
                    // nextInt throws on a fractional number such as 1.5 rather than rounding it.
                    return in.nextInt() != 0;
                case STRING:
                    return "1".equals(in.nextString());
                default:
                    throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + peek);
            }
        }

        @Override
        public void write(final JsonWriter out, final Boolean value) throws IOException {
            if( value == null ) {
                out.nullValue();
            } else {
                out.value(value);
            }
        }
    };

    /**
     * Raw-typed accessors that the inner list adapter uses when it rebuilds its element Gson.
     */
    public static TypeAdapter getBooleanAdapter() {
        return booleanAdapter;
    }

    public static TypeAdapter getIntegerAdapter() {
        return integerAdapter;
    }

    public static TypeAdapter getDoubleAdapter() {
        return doubleAdapter;
    }

    public Retrofit retrofit = null;
    public OkHttpClient okHttpClient;
    public AuthInterceptor interceptor = null;

    /**
     * Instantiates a new Sdg abstract http client.
     *
     * @param baseURL      the base url
     * @param clientID     the clientID for login
     * @param clientSecret the clientSecret for login
     */
    public SDGAbstractHttpClient(String baseURL, String clientID, String clientSecret) {
        if( baseURL.isEmpty() ) {
            throw new RuntimeException("baseURL can not be empty");
        }
        SDGAbstractHttpClient.baseURL = baseURL;
        // Every request sent through this client passes through the interceptor; connecting may
        // take up to one minute and reading up to two.
        interceptor = new AuthInterceptor(clientID, clientSecret);
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .build();
        // Both primitive and boxed forms are registered so the lenient adapters cover int, double
        // and boolean fields as well as their wrappers; serializeNulls writes null fields instead
        // of dropping them.
        GsonBuilder gsonBuilder = new GsonBuilder()
                .registerTypeAdapterFactory(new ArrayAdapterFactory())
                .registerTypeAdapter(double.class, doubleAdapter)
                .registerTypeAdapter(Double.class, doubleAdapter)
                .registerTypeAdapter(int.class, integerAdapter)
                .registerTypeAdapter(Integer.class, integerAdapter)
                .registerTypeAdapter(Boolean.class, booleanAdapter)
                .registerTypeAdapter(boolean.class, booleanAdapter)
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .setLenient()
                .serializeNulls();
        // getTypeAdapters runs during superclass construction, so an override cannot rely on
        // fields its own subclass constructor sets; null means no extra adapters. They are
        // registered after the defaults, so for the same class they take precedence.
        HashMap<Class, Object> typeAdapters = getTypeAdapters();
        if( null != typeAdapters ) {

            for( Class aClass : typeAdapters.keySet() ) {
                gsonBuilder.registerTypeAdapter(aClass, typeAdapters.get(aClass));
            }
        }
        // The scalars converter is added first, so String and primitive bodies go through it and
        // everything else through Gson. Retrofit rejects a base URL whose path does not end in a
        // slash.
        retrofit = new Retrofit.Builder()
                .baseUrl(SDGAbstractHttpClient.baseURL)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                .build();
    }

    /**
     * Creates an instance of the given type.
     *
     * @param <K>   the type parameter
     * @param clazz the class to create
     * @return the created instance
     */
    public <K> K create2(final Class<K> clazz) {
        // Returns a Retrofit-generated implementation of the given service interface that uses
        // this client's OkHttp setup and converters.
        return retrofit.create(clazz);
    }

    /**
     * Inner rather than static so it can call the owning client's overridable getDateFormats.
     */
    public class DateDeserializer implements JsonDeserializer<Date> {

        private DateDeserializer() {}

        @Override
        public Date deserialize(final JsonElement json, final Type typeOfT,
                                final JsonDeserializationContext context)
                throws JsonParseException {
            // With no formats configured, every date decodes to null instead of failing.
            if( getDateFormats() == null ) {
                return  null;
            }
            // Formats are tried in order and the first that parses wins; Locale.US keeps month and
            // day names independent of the device locale. A JsonParseException listing the formats
            // is thrown only after every format fails.
            for( String format : getDateFormats() ) {
                try {
                    return new SimpleDateFormat(format, Locale.US).parse(json.getAsString());
                } catch( ParseException e ) {
                    // try the next format
                }
            }
            throw new JsonParseException(
                    "Unparseable date: \"" + json.getAsString()
                            + "\". Supported formats: " + Arrays.toString(getDateFormats()));
        }

    }

    /**
     * Gets type adapters.
     *
     * @return the type adapters
     */
    public HashMap<Class, Object> getTypeAdapters() {
        return null;
    }

    /**
     * Gets date format.
     *
     * @return the date format
     */
    public String getDateFormat() {
        return null;
    }

    /**
     * Get date formats string [ ].
     *
     * @return the string [ ]
     */
    public String[] getDateFormats() {
        // Wraps the single format from getDateFormat into a one-element array, or returns null if
        // there is none; a subclass can override this directly to supply several formats.
        return getDateFormat() != null ? new String[] { getDateFormat() } : null;
    }

    /**
     * Hands List and ArrayList types to ArrayAdapter; returning null for any other type lets Gson
     * fall through to its other factories.
     */
    public final class ArrayAdapterFactory implements TypeAdapterFactory {

        public final String TAG = ArrayAdapterFactory.class.getName();

        private ArrayAdapterFactory() {}

        @Override
        public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
            try {
                if( type.getRawType() == List.class ||
                        type.getRawType() == ArrayList.class ) {
                    ParameterizedType stringListType = (ParameterizedType) type.getType();
                    // Only a plain class element type is handled. A raw List, or an element type
                    // that is itself parameterized or a wildcard, makes the cast throw; the
                    // exception is logged and null is returned, so Gson uses its default handling.
                    return new ArrayAdapter(((Class) stringListType.getActualTypeArguments()[0]));
                }
            } catch( Exception e ) {
                Log.d(TAG, e.getMessage());
            }
            return null;
        }
    }

    /**
     * Reads a list from whatever shape the server sends and writes it back as a JSON array.
     */
    public final class ArrayAdapter<T> extends TypeAdapter<List<T>> {

        public Class<T> elementType;

        /**
         * Instantiates a new Array adapter.
         *
         * @param elementType the element type
         */
        public ArrayAdapter(Class<T> elementType) {
            this.elementType = elementType;
        }

        // The client's adapters plus the subclass ones, for reading and writing the elements alike.
        private Gson elementGson() {
            // Rebuilt on every read and write; registering ArrayAdapterFactory again gives lists
            // nested inside elements the same treatment.
            GsonBuilder builder = new GsonBuilder()
                    .registerTypeAdapterFactory(new ArrayAdapterFactory())
                    .setLenient()
                    .serializeNulls()
                    .registerTypeAdapter(double.class, getDoubleAdapter())
                    .registerTypeAdapter(Double.class, getDoubleAdapter())
                    .registerTypeAdapter(int.class, getIntegerAdapter())
                    .registerTypeAdapter(Integer.class, getIntegerAdapter())
                    .registerTypeAdapter(Boolean.class, getBooleanAdapter())
                    .registerTypeAdapter(boolean.class, getBooleanAdapter())
                    .registerTypeAdapter(Date.class, new DateDeserializer());
            HashMap<Class, Object> typeAdapters = getTypeAdapters();
            if( null != typeAdapters ) {
                for( Class aClass : typeAdapters.keySet() ) {
                    builder.registerTypeAdapter(aClass, typeAdapters.get(aClass));
                }
            }
            return builder.create();
        }

        @Override
        public List<T> read(JsonReader in) throws IOException {
            List<T> list = new ArrayList<>();
            Gson gson = elementGson();
            JsonToken peek = in.peek();
            // a single value or object is read as a one-element list
            if( peek != JsonToken.STRING && peek != JsonToken.NUMBER && peek != JsonToken.BOOLEAN ) {
                // An object gives a one-element list, an array gives each element in order, and
                // null is consumed and yields an empty list rather than null.
                if( peek == JsonToken.BEGIN_OBJECT ) {
                    T item = gson.fromJson(in, elementType);
                    list.add(item);
                } else if( peek == JsonToken.BEGIN_ARRAY ) {
                    in.beginArray();
                    while( in.hasNext() ) {
                        T item = gson.fromJson(in, elementType);
                        list.add(item);
                    }
                    in.endArray();
                } else if( peek == JsonToken.NULL ) {
                    in.nextNull();
                }

            } else {
                // A bare string, number or boolean becomes a one-element list, so "x" reads the
                // same as ["x"].
                T item = gson.fromJson(in, elementType);
                list.add(item);
            }
            return list;
        }

        @Override
        public void write(JsonWriter out, List<T> list) throws IOException {
            // A null list is written as JSON null, not as an empty array.
            if( list == null ) {
                out.nullValue();
                return;
            }
            Gson gson = elementGson();
            out.beginArray();
            for( T item : list ) {
                if( item == null ) {
                    out.nullValue();
                    continue;
                }
                // Each item is written with its runtime class, so subclass fields are included;
                // null items become null entries.
                gson.toJson(item, item.getClass(), out);
            }
            out.endArray();
        }
    }
}
