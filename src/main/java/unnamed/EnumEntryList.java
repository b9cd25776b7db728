/*
 * A List of enum constants, marked so that Kotlin sees it as a mapped read-only list.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.markers.KMappedMarker;

public interface EnumEntryList<E extends Enum<E>> extends List<E>, KMappedMarker {
}
