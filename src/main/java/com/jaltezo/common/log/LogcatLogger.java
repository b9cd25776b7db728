/*
 * Implements Logger by passing each call straight to Android's Log class, with the level chosen by
 * which overload is called; it keeps no state and buffers nothing.
 */
package com.jaltezo.common.log;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LogcatLogger implements Logger {
   @NotNull
   private static final String TAG = "JalteZo";
   @NotNull
   public static final LogcatLogger.Companion Companion = new LogcatLogger.Companion(null);

   /**
    * Plain messages go out at debug level under the same "JalteZo" tag as errors, so one Logcat
    * filter shows both.
    */
   @Override
   public void log(@NotNull String message) {
      Intrinsics.checkNotNullParameter(message, "message");
      android.util.Log.d("JalteZo", message);
   }

   @Override
   public void log(@NotNull Throwable throwable, @NotNull String message) {
      // Null arguments fail here with an exception before anything reaches Logcat.
      Intrinsics.checkNotNullParameter(throwable, "throwable");
      Intrinsics.checkNotNullParameter(message, "message");
      // Passing the throwable lets Log.e append its stack trace below the message.
      android.util.Log.e("JalteZo", message, throwable);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
