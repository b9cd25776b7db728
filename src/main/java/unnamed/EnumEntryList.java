package unnamed;

import java.util.List;

/**
 * A List whose elements are constants of the single enum type E.
 */
public interface EnumEntryList<E extends Enum<E>> extends List<E>, CollectionMarker {
}
