/*
 * Returns an empty list for any naming strategy and field; neither argument is read.
 */
package unnamed;

import com.google.gson.FieldNamingStrategy;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

public final class FieldNameHelper {

    public static List getFieldNames(FieldNamingStrategy fieldNamingStrategy, Field field) {
        return Collections.emptyList();
    }

}
