package com.jaltezo.sdk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.bv0;
import unnamed.bv2;
import unnamed.vl0;

/**
 * Dialog fragment whose view comes from the supplied inflate function. The binding is set only
 * between onCreateView and onDestroyView.
 */
public class BindingDialogFragment<Binding extends bv2> extends DialogFragment {
    public final @NotNull vl0<LayoutInflater, ViewGroup, Boolean, Binding> inflateMethod;
    public @Nullable Binding binding;

    public BindingDialogFragment(@NotNull vl0<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends Binding> inflateMethod) {
        bv0.g(inflateMethod, "inflateMethod");
        this.inflateMethod = (vl0<LayoutInflater, ViewGroup, Boolean, Binding>) inflateMethod;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        bv0.g(inflater, "inflater");
        // False as the third argument keeps the root off parent; the fragment manager adds the
        // returned view itself.
        this.binding = inflateMethod.invoke(inflater, parent, false);
        bv0.d(this.binding);
        this.binding.setLifecycleOwner(this);
        Binding created = this.binding;
        bv0.d(created);
        bv0.g(created, "<this>");
        bv0.d(this.binding);
        return this.binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so no views outlive the fragment's view; null until the next onCreateView.
        this.binding = null;
    }
}
