/*
 * Callback type receiving a non-null CountryInfo together with an int value.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ActionListener {
    void onEvent(@NotNull CountryInfo countryInfo, int i);
}
