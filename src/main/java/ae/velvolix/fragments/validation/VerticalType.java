/*
 * Maps each vertical to the lowercase string code it carries. The companion resolves a code back
 * to its constant by scanning every entry in turn.
 */
package ae.velvolix.fragments.validation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

public enum VerticalType {
    CAR_SHARE("carshare"),
    SUBSCRIPTION_LEASING("subscription_leasing"),
    PEER_2_PEER("p2p");

    /**
     * Built once from values() in declaration order. fromValue iterates this, so the first
     * constant whose value matches is the one returned.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private VerticalType(String value){
        this.value = value;
    }

    @NotNull
    private String value;

    @NotNull
    public static EnumEntries<VerticalType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }

    /**
     * The value lives on the shared constant, so changing it here alters what fromValue matches
     * for every caller in the process.
     */
    public final void setValue(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.value = value;
    }

    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        /** Returns the type whose value equals {@code s}, or null if none matches. */
        @Nullable
        public final VerticalType fromValue(@NotNull String s) {
            Intrinsics.checkNotNullParameter(s, "s");
            // Matching is exact and case-sensitive: "p2p" returns PEER_2_PEER, while "P2P" matches
            // nothing and falls through to null.
            for (VerticalType entry : VerticalType.getEntries()) {
                   if(Intrinsics.areEqual(entry.getValue(),s)){
                       return entry;
                   }
            }
            return null;
        }

        // The marker only distinguishes this constructor; it is not used.
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
