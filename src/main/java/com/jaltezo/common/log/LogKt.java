package com.jaltezo.common.log;

import org.jetbrains.annotations.NotNull;

import unnamed.bv0;

public final class LogKt {
   public static final void TraceLog(@NotNull String tag, @NotNull String msg) {
      // Nothing is written by this method, so traces sent here never reach Logcat.
      bv0.g(tag, "tag");
      bv0.g(msg, "msg");
   }
}
