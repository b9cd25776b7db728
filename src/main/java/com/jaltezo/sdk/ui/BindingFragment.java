/*
 * Base fragment that inflates a data-binding object through a constructor-supplied function,
 * exposes it through getBinding and passes it to the initialize hook that subclasses override. It
 * also counts clicks: initTouchCounter attaches a listener that increments touchCount, and onStart
 * resets the count to zero. The binding is set in onCreateView and cleared in onDestroyView, so
 * getBinding works only between those callbacks.
 */
package com.jaltezo.sdk.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public class BindingFragment<Binding extends ViewDataBinding> extends Fragment {

    private final @NotNull Function3<LayoutInflater, ViewGroup, Boolean, Binding> inflateMethod;
    private @Nullable Binding _binding;
    private int touchCount;
    public BindingFragment(@NotNull Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends Binding> inflateMethod) {
        Intrinsics.checkNotNullParameter(inflateMethod, "inflateMethod");
        this.inflateMethod = (Function3<LayoutInflater, ViewGroup, Boolean, Binding>) inflateMethod;
    }

    /**
     * Throws via checkNotNull when called before onCreateView or after onDestroyView.
     */
    @NotNull
    public final Binding getBinding() {
        Binding it = _binding;
        Intrinsics.checkNotNull(it);
        return it;
    }
    /**
     * Runs from onCreateView after the lifecycle owner is set and before the root is returned; the
     * base version only checks for null.
     */
    public void initialize(@NotNull Binding binding) {
        Intrinsics.checkNotNullParameter(binding, "<this>");
    }
    public final int getTouchCount() {
        return touchCount;
    }

    /**
     * Needs the fragment to be attached, because requireContext throws otherwise.
     */
    public final boolean hasCameraPermission() {
        return requireContext().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Replaces any click listener already set on the view; a null view is ignored and nothing is
     * counted.
     */
    public final void initTouchCounter(@Nullable View view) {
        if(view != null) {
            view.setOnClickListener(
                    view1 -> touchCount++
            );
        }
    }
    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this._binding = inflateMethod.invoke(inflater, parent, false);
        this.getBinding().setLifecycleOwner(this);
        initialize(this.getBinding());
        return this.getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clicks counted before the fragment stopped are discarded each time it starts again.
        this.touchCount = 0;
    }

    public final void setTouchCount(int count) {
        touchCount = count;
    }
}
