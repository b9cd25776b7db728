package unnamed;

import androidx.databinding.ViewDataBinding;

/**
 * Optional hooks around a {@link BindingUtils}; subclasses override the ones they need.
 */
@SuppressWarnings("unused")
public abstract class BaseListener<T extends ViewDataBinding> {
    /**
     * Defaults to true.
     */
    public boolean shouldHandle(T binding) {
        return true;
    }

    /**
     * Both hooks are empty here, so overrides need not call super.
     */
    public void onBegin(T binding) {
    }

    public void onEnd(T binding) {
    }
}
