/*
 * Tints an ImageView by applying the given color as a color filter.
 */
package com.jaltezo.common.extensions;

import android.widget.ImageView;

import org.jetbrains.annotations.NotNull;

public final class UiExtensionsKt {

    public static final void setImageTint(@NotNull ImageView iconView, int tintColor) {
        iconView.setColorFilter(tintColor);
    }

}
