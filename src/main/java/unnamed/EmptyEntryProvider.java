/*
 * An EntryProvider that always returns the immutable empty set.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class EmptyEntryProvider implements EntryProvider {

    @Override public Set<Entry> getEntries() {
        return Collections.emptySet();
    }
}
