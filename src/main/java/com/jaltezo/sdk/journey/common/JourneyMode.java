/*
 * Names the two journey modes, AUTO and DYNAMIC, with an entries list built once at class load.
 */
package com.jaltezo.sdk.journey.common;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum JourneyMode {
   AUTO,
   DYNAMIC;

   private static final EnumEntries<JourneyMode> ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<JourneyMode> getEntries() {
      return ENTRIES;
   }
}
