/*
 * Enumerates the host app frameworks the SDK can run inside, each paired with a lowercase
 * hyphenated string exposed through getMeta.
 */
package com.jaltezo.sdk.journey.common;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum HostAppFramework {
  ReactNative("react-native"),
  Flutter("flutter"),
  NativeAndroid("native-android");

   /**
    * Built once from values(), so getEntries returns the same list on every call.
    */
   private static final EnumEntries<HostAppFramework> ENTRIES = EnumEntriesKt.enumEntries(values());
   @NotNull
   private final String meta;

   @NotNull
   public final String getMeta() {
      return this.meta;
   }

   @NotNull
   public static EnumEntries<HostAppFramework> getEntries() {
      return ENTRIES;
   }

   HostAppFramework(String meta) {
      this.meta = meta;
   }
}
