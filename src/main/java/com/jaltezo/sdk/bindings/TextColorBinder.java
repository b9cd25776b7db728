/*
 * Sets a text view's color from the SDK theme held in JalteZoInternal, choosing between the
 * theme's detail color and a white-label color resolved from a pair of resource ids.
 */
package com.jaltezo.sdk.bindings;

import android.content.Context;

import com.jaltezo.common.extensions.ContextExtensionsKt;
import com.jaltezo.common.ui.JalteZoTextView;
import com.jaltezo.sdk.JalteZoInternal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TextColorBinder {
    @NotNull
    public static final TextColorBinder instance = new TextColorBinder();

    /**
     * The white-label color is used only when useDetail is false and both ids are non-null; every
     * other case, such as a single missing id, yields the detail color.
     */
    public static final void applyTextColor(@NotNull JalteZoTextView view, boolean useDetail, @Nullable Integer whiteLabelTextColorId, @Nullable Integer themeColorId) {
        Context context;
        if (useDetail) {
            context = view.getContext();
            view.setTextColor(ContextExtensionsKt.getDetailColor(context, JalteZoInternal.theme));
        }else if (whiteLabelTextColorId != null && themeColorId != null) {
            context = view.getContext();
            view.setTextColor(ContextExtensionsKt.getColor(context, whiteLabelTextColorId.intValue(), themeColorId.intValue(), JalteZoInternal.theme));
        } else {
            context = view.getContext();
            view.setTextColor(ContextExtensionsKt.getDetailColor(context, JalteZoInternal.theme));
        }
    }
}
