/*
 * Four corrective actions including NONE; they carry no data or serialized names, so only their
 * names and declaration order identify them.
 */
package com.jaltezo.sdk.data.models;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;

public enum NextCorrectiveAction {
    RESTART_JOURNEY,
    EXIT,
    RETRY_CURRENT_STEP,
    NONE;

    @NotNull
    public static EnumEntries<NextCorrectiveAction> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    private static final EnumEntries<NextCorrectiveAction> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
