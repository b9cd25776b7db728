/*
 * Lists four device orientations as plain constants, with an entries list cached for Kotlin
 * callers.
 */
package com.jaltezo.sdk.journey.common;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum JalteZoSDKOrientationListener$Orientation {
   PORTRAIT,
   REVERSE_PORTRAIT,
   REVERSE_LANDSCAPE,
   LANDSCAPE;

   /**
    * Created once at class load and shared by every getEntries call.
    */
   private static final EnumEntries<JalteZoSDKOrientationListener$Orientation> ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<JalteZoSDKOrientationListener$Orientation> getEntries() {
      return ENTRIES;
   }
}
