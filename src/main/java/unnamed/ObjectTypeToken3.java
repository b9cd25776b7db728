/*
 * Gson TypeToken subclass that captures plain Object as its target type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class ObjectTypeToken3 extends TypeToken<Object> {
}
