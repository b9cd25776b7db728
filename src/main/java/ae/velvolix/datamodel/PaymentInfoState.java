/*
 * Three payment-info states, VALID, NEED_UPDATE and NONE, with getEntries returning them in
 * declaration order from a list built once from values().
 */
package ae.velvolix.datamodel;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;

public enum PaymentInfoState {
    VALID,

    NEED_UPDATE,

    NONE;

    @NotNull
    public static EnumEntries<PaymentInfoState> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
