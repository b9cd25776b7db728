/*
 * Base dialog fragment that builds its view from a data-binding object made by the inflate
 * function given to the constructor. onCreateView calls that function with the inflater, the
 * parent and attachToParent false, makes the fragment the binding's lifecycle owner, and returns
 * the binding's root. onDestroyView clears the public binding field, so it is non-null only
 * between those two callbacks.
 */
package com.jaltezo.sdk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public class BindingDialogFragment<Binding extends ViewDataBinding> extends DialogFragment {
    /**
     * Called as (inflater, parent, attachToParent); the constructor stores it after an unchecked
     * cast from the wildcard types.
     */
    public final @NotNull Function3<LayoutInflater, ViewGroup, Boolean, Binding> inflateMethod;
    public Binding binding;

    public BindingDialogFragment(@NotNull Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends Binding> inflateMethod) {
        Intrinsics.checkNotNullParameter(inflateMethod, "inflateMethod");
        this.inflateMethod = (Function3<LayoutInflater, ViewGroup, Boolean, Binding>) inflateMethod;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false leaves the root unattached; the fragment framework attaches the returned
        // view itself.
        this.binding = inflateMethod.invoke(inflater, parent, false);
        Intrinsics.checkNotNull(this.binding);
        // Lets binding expressions observe LiveData for as long as this fragment's lifecycle is
        // active.
        this.binding.setLifecycleOwner(this);
        Binding created = this.binding;
        Intrinsics.checkNotNull(created);
        Intrinsics.checkNotNullParameter(created, "<this>");
        Intrinsics.checkNotNull(this.binding);
        return this.binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding and its views once the view is gone; later reads of binding see
        // null.
        this.binding = null;
    }
}
