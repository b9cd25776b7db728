package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;

/**
 * Delivers each set value at most once, even after an observer re-subscribes.
 */
public final class SingleEventLiveData<T> extends MutableLiveData<T> {
    @NotNull
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(@NotNull LifecycleOwner owner, @NotNull Observer<? super T> observer) {

        // The first observer to clear the pending flag gets the value, and the rest skip it.
        if (this.hasActiveObservers()) {
            Logger.instance.log("Multiple observers registered but only one will be notified of changes.");
        }
        // Deliver only values set since the last delivery
        Function1<T, Unit> o = (value) -> {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
            return Unit.INSTANCE;
        };
        super.observe(owner, o::invoke);
    }

    public final void emit(@Nullable T value) {
        setValue(value);
    }

    @Override
    public void setValue(@Nullable T value) {
        // The flag is set before dispatch so that observers called during super.setValue see it.
        pending.set(true);
        super.setValue(value);
    }

    /**
     * The null is delivered as a fresh event like any other value.
     */
    public final void clear() {
        setValue(null);
    }
}
