/*
 * Interface exposing Locale values by index and size, plus tag and raw getters.
 */
package unnamed;

import java.util.Locale;

public interface LocaleListWrapper {
    String getTag();

    Object getRaw();

    Locale get(int position);

    int size();

    boolean isEmpty();
}
