/*
 * Lists the kinds of account access, each holding a path string such as "password/change" that
 * getType returns. getEntries hands out a Kotlin EnumEntries list built once from values() when
 * the class loads. Companion has no members.
 */
package ae.velvolix.fragments.auth;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum AccessType {
	AUTHORIZE("authorize"),
	CHANGE_PASSWORD("password/change"),
	FORGOT_PASSWORD("password/forgot"),
	REGISTER("register"),
	VERIFY("verify");

   @NotNull
   public static final AccessType.Companion Companion = new AccessType.Companion((DefaultConstructorMarker)null);
   @NotNull
   private static final EnumEntries<AccessType> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
   @NotNull
   private final String type;

   private AccessType(String type) {
      this.type = type;
   }

   @NotNull
   public static EnumEntries<AccessType> getEntries() {
      return $ENTRIES;
   }

   @NotNull
   public final String getType() {
      return this.type;
   }

	public static final class Companion {
      public Companion() {
      }

      /**
       * Only delegates to the no-argument constructor; the marker argument is ignored.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
