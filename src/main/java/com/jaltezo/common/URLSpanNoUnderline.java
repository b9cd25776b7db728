/*
 * A link span that keeps URLSpan's click handling and colouring but turns the underline off when
 * drawn.
 */
package com.jaltezo.common;

import android.text.TextPaint;
import android.text.style.URLSpan;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class URLSpanNoUnderline extends URLSpan {
    public URLSpanNoUnderline(@Nullable String url) {
        super(url);
    }

    @Override
    public void updateDrawState(@NotNull TextPaint p_DrawState) {
        Intrinsics.checkNotNullParameter(p_DrawState, "p_DrawState");
        // The superclass sets link colour and underline first, and clearing the underline
        // afterwards is what removes it, so this order must stay.
        super.updateDrawState(p_DrawState);
        p_DrawState.setUnderlineText(false);
    }
}
