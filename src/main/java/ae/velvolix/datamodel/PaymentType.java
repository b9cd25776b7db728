/*
 * Enumerates the payment methods, each carrying the lowercase wire string that getType returns.
 * getEntries exposes all four constants as a Kotlin EnumEntries list in declaration order.
 */
package ae.velvolix.datamodel;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum PaymentType {
    NONE("none"),
    APPLE("apple_pay"),
    CARD("card"),
    STC("stc_pay");

    /**
     * Built once from values() when the class loads, so getEntries returns this same list instead
     * of calling values() again.
     */
    private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private final String type;

    PaymentType(@NotNull String type) {
        this.type = type;
    }

    @NotNull
    public final String getType() {
        return type;
    }

    @NotNull
    public static final EnumEntries<PaymentType> getEntries() {
        return PaymentType.ENTRIES;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
