package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.EmptySet;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public class SetUtils extends cb2 {
    @NotNull
    public static <T> Set<T> emptySet() {
        return EmptySet.INSTANCE;
    }

    @NotNull
    public static <T> Set<T> linkedSetOf(@NotNull T... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // The LinkedHashSet keeps first-seen order and collapses duplicates; its capacity comes
        // from g51.e of the array length.
        return zb.U(elements, new LinkedHashSet<>(g51.e(elements.length)));
    }

    @NotNull
    public static final <T> Set<T> optimizeReadOnlySet(@NotNull Set<? extends T> set) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        int size = set.size();
        // Size 0 gives the shared empty set and size 1 gives cb2.c of the single element. Any
        // larger set is returned as is, not copied.
        if (size == 0) {
            return SetUtils.emptySet();
        } else if (size != 1) {
            return (Set<T>) set;
        } else {
            return cb2.c(set.iterator().next());
        }
    }

    @NotNull
    public static <T> Set<T> setOf(@NotNull T... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return zb.X(elements);
    }
}
