/*
 * Base fragment whose view comes from a data-binding object that subclasses build in
 * createBinding. onCreateView stores the binding, attaches it to the view lifecycle owner and
 * returns its root. onDestroyView unbinds it. getBinding throws if it is read before onCreateView
 * has run.
 */
package ae.velvolix.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.databinding.ViewDataBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Force implementations of Data Binding
 * @param <T> the binding type
 */
public abstract class BaseBindingFragment<T extends ViewDataBinding> extends BaseFragment {

    /**
     * Assigned in onCreateView and kept after onDestroyView, where it is only unbound and not
     * cleared.
     */
    public T binding;

    @NotNull
    public abstract T createBinding(@NotNull LayoutInflater inflater);

    public final void setBinding(@NotNull T binding) {
        this.binding = binding;
    }

    @NotNull
    public final T getBinding() {
        T binding = this.binding;
        if (binding != null) {
            return binding;
        }
        // binding is only set in onCreateView
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    @NotNull
    @Override
    public String getScreenName() {
        return getClass().getSimpleName();
    }

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setBinding(createBinding(inflater));
        // Using the view lifecycle owner, not the fragment, stops observed data from updating the
        // binding once the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass has torn down the view and detaches the binding from its
        // observed variables.
        getBinding().unbind();
    }
}
