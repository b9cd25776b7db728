/*
 * Replaces each link span in a Spannable with an equivalent span that draws without an underline,
 * keeping its URL and range.
 */
package com.jaltezo.common;

import android.text.Spannable;
import android.text.style.URLSpan;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class StringsToolKt {
    public static final void RemoveUnderlines(@NotNull Spannable p_Text) {
        Intrinsics.checkNotNullParameter(p_Text, "p_Text");
        // The spans are read once before the loop, so the replacement spans added inside it are
        // not visited again.
        URLSpan[] spans = p_Text.getSpans(0, p_Text.length(), URLSpan.class);
        Intrinsics.checkNotNull(spans);
        URLSpan[] set = spans;

        for(URLSpan span : set) {
            int start = p_Text.getSpanStart(span);
            int end = p_Text.getSpanEnd(span);
            p_Text.removeSpan(span);
            span = (URLSpan)(new URLSpanNoUnderline(span.getURL()));
            // Flags 0 re-adds the span over the same start and end; the original span's flags are
            // not carried over.
            p_Text.setSpan(span, start, end, 0);
        }

    }
}
