/*
 * Gson type token describing the plain Object type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class ObjectTypeToken extends TypeToken<Object> {
    public ObjectTypeToken() {
        super();
    }
}
