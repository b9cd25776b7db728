package unnamed;

import org.jetbrains.annotations.NotNull;
import androidx.lifecycle.ViewModelStore;

/**
 * Marks an object that owns a {@link ViewModelStoreHolder}.
 */
public interface ViewModelStoreOwner {
    /**
     * Returns owned {@link ViewModelStoreHolder}
     *
     * @return the owned store
     */
    @NotNull
    ViewModelStore getViewModelStore();
}
