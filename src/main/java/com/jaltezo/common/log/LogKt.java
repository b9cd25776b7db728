/*
 * Provides a TraceLog function that only checks both arguments for null and then returns without
 * logging or storing them.
 */
package com.jaltezo.common.log;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class LogKt {
   public static final void TraceLog(@NotNull String tag, @NotNull String msg) {
      Intrinsics.checkNotNullParameter(tag, "tag");
      Intrinsics.checkNotNullParameter(msg, "msg");
   }
}
