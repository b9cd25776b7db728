/*
 * Profile verification states, plus a lenient mapper from status text. The companion's fromString
 * lowercases its input and returns the matching constant. Null and unrecognised text both map to
 * UNDEFINED, so callers always get a value.
 */
package ae.velvolix.utils.recyclerview;

import java.util.Locale;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;

public enum ProfileState {
   VERIFIED,
   IN_PROGRESS,
   REJECTED,
   FAILED,
   UNVERIFIED,
   EXPIRED,
   UNDEFINED;

   /**
    * Built once from values() and returned as is by getEntries, as an immutable list in
    * declaration order.
    */
   private static final EnumEntries<ProfileState> ENTRIES = EnumEntriesKt.enumEntries(values());
   @NotNull
   public static final Companion Companion = new Companion(null);

   @NotNull
   public static EnumEntries<ProfileState> getEntries() {
      return ENTRIES;
   }

   public static final class Companion {
      public Companion() {
      }

      @NotNull
      public final ProfileState fromString(@Nullable String status) {
         String lower;
         if (status != null) {
            lower = status.toLowerCase(Locale.ROOT);
         } else {
            lower = null;
         }

         if (lower != null) {
            // Example: "Verified" becomes "verified" and returns VERIFIED. Both "pending" and
            // "undefined" reach default and end as UNDEFINED.
            switch (lower) {
               case "verified":
                  return ProfileState.VERIFIED;
               case "expired":
                  return ProfileState.EXPIRED;
               case "failed":
                  return ProfileState.FAILED;
               case "in_progress":
                  return ProfileState.IN_PROGRESS;
               case "rejected":
                  return ProfileState.REJECTED;
               case "unverified":
                  return ProfileState.UNVERIFIED;
               default:
                  break;
            }
         }

         return ProfileState.UNDEFINED;
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
