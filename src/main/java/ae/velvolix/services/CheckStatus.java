/*
 * Three check states, with a Kotlin EnumEntries list of them built once from values() when the
 * class loads.
 */
package ae.velvolix.services;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;

public enum CheckStatus {
    OK,
    PENDING,
    FAILED
    ;

    @NotNull
    public static EnumEntries<CheckStatus> getEntries() {
        return entries;
    }

    private static final EnumEntries<CheckStatus> entries = EnumEntriesKt.enumEntries(CheckStatus.values());
}
