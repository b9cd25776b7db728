package unnamed;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public final class CollectionExtensionsKt {
    // Returns the collection itself when it already is an ArrayList, otherwise a copy.
    @NotNull
    public static final <T> ArrayList<T> asArrayList(@NotNull Collection<?> collection) {
        // When the argument is already an ArrayList, changes to the result also change the
        // argument.
        return collection instanceof ArrayList ? (ArrayList) collection : new ArrayList(collection);
    }
}
