package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.collections.SetsKt__SetsJVMKt;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public class SetUtils extends SetsKt__SetsJVMKt {
    @NotNull
    public static <T> Set<T> emptySet() {
        return EmptySet.INSTANCE;
    }

    @NotNull
    public static <T> Set<T> linkedSetOf(@NotNull T... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // The LinkedHashSet keeps first-seen order and collapses duplicates; its capacity comes
        // from MapsKt.mapCapacity of the array length.
        return ArraysKt.toCollection(elements, new LinkedHashSet<>(MapsKt.mapCapacity(elements.length)));
    }

    @NotNull
    public static final <T> Set<T> optimizeReadOnlySet(@NotNull Set<? extends T> set) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        int size = set.size();
        // Size 0 gives the shared empty set and size 1 gives setOf of the single element. Any
        // larger set is returned as is, not copied.
        if (size == 0) {
            return SetUtils.emptySet();
        } else if (size != 1) {
            return (Set<T>) set;
        } else {
            return SetsKt.setOf(set.iterator().next());
        }
    }

    @NotNull
    public static <T> Set<T> setOf(@NotNull T... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return ArraysKt.toSet(elements);
    }
}
