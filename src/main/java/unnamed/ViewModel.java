/*
 * Holds a ViewModelImpl that is given the closeables and optional coroutine scope passed in, and
 * forwards add, get and clear calls to it. Every constructor assigns impl, and each method still
 * checks it for null before delegating.
 */
package unnamed;

import java.io.Closeable;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ViewModel {

    @Nullable
    private final ViewModelImpl impl;

    public ViewModel() {
        impl = new ViewModelImpl();
    }

    public final void addCloseable(@NotNull String key, @NotNull AutoCloseable closeable) {
        ViewModelImpl impl = this.impl;
        if (impl != null) {
            impl.addCloseable(key, closeable);
        }
    }

    /**
     * Calls impl.clear before onCleared, so the hook runs only after impl has finished clearing.
     */
    public final void clear$lifecycle_viewmodel_release() {
        ViewModelImpl impl = this.impl;
        if (impl != null) {
            impl.clear();
        }
        onCleared();
    }

    @Nullable
    public final <T extends AutoCloseable> T getCloseable(@NotNull String key) {
        ViewModelImpl impl = this.impl;
        // Returns null when impl is absent; otherwise it returns whatever impl yields for the key.
        return impl != null ? impl.getCloseable(key) : null;
    }

    /**
     * Called when this ViewModel is cleared.
     */
    public void onCleared() {
    }

    public void addCloseable(@NotNull AutoCloseable closeable) {
        ViewModelImpl impl = this.impl;
        if (impl != null) {
            impl.addCloseable(closeable);
        }
    }

    public ViewModel(@NotNull CoroutineScope viewModelScope) {
        impl = new ViewModelImpl(viewModelScope);
    }

    public void addCloseable(Closeable closeable) {
        ViewModelImpl impl = this.impl;
        if (impl != null) {
            impl.addCloseable(closeable);
        }
    }

    public ViewModel(@NotNull AutoCloseable... closeables) {
        // Arrays.copyOf copies the varargs array, so later writes to the caller's array do not
        // reach impl.
        impl = new ViewModelImpl(Arrays.copyOf(closeables, closeables.length));
    }

    public ViewModel(@NotNull CoroutineScope viewModelScope, @NotNull AutoCloseable... closeables) {
        impl = new ViewModelImpl(viewModelScope, Arrays.copyOf(closeables, closeables.length));
    }

    public ViewModel(Closeable... closeables) {
        impl = new ViewModelImpl(Arrays.copyOf(closeables, closeables.length));
    }
}
