/*
 * Shows or hides a view from a nullable flag.
 */
package com.jaltezo.sdk.bindings;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VisibilityBinder {
   public static final void applyVisibility(@NotNull View view, @Nullable Boolean isVisible) {
      // 0 is View.VISIBLE and 8 is View.GONE, so a null or false flag removes the view from
      // layout.
      view.setVisibility(Boolean.TRUE.equals(isVisible) ? 0 : 8);
   }
}
