/*
 * A Gson TypeToken subclass whose type argument, Object, is read through reflection.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class ObjectTypeToken2 extends TypeToken<Object> {
}
