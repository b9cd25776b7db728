/*
 * Adapts a Kotlin Function1 to LiveData's Observer and forwards each onChanged value to the
 * function. Equality and hash code come from the wrapped function, so two wrappers around the same
 * function count as one observer, for example when one of them is removed.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Observer;

public final class ObserverWrapper implements Observer, FunctionWrapper  {

    public final Function1 function;

    public ObserverWrapper(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    @NotNull
    public final FunctionBase<?> getFunction() {
        // The stored function must also be a FunctionBase, otherwise this cast throws
        // ClassCastException.
        return (FunctionBase<?>) this.function;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        // Any object that is both an Observer and a FunctionWrapper compares by its function, not
        // only other ObserverWrapper instances.
        return other instanceof Observer && other instanceof FunctionWrapper ? Intrinsics.areEqual(this.getFunction(), ((FunctionWrapper)other).getFunction()) : false;
    }

    @Override
    public final int hashCode() {
        return this.getFunction().hashCode();
    }

    @Override
    public final void onChanged(Object o) {
       function.invoke(o);
    }
}
