package com.jaltezo.common.log;

import org.jetbrains.annotations.NotNull;

import unnamed.bv0;
import unnamed.qx;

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
      bv0.g(message, "message");
      android.util.Log.d("JalteZo", message);
   }

   /**
    * Error level; android.util.Log appends the throwable's stack trace after the message.
    */
   @Override
   public void log(@NotNull Throwable throwable, @NotNull String message) {
      bv0.g(throwable, "throwable");
      bv0.g(message, "message");
      android.util.Log.e("JalteZo", message, throwable);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(qx marker) {
         this();
      }
   }
}
