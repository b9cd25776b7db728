/*
 * Single-constant enum for a cancelled journey; it exposes no string getter or serialized name, so
 * only its constant name and ordinal identify it, unlike CancellationReason.
 */
package com.jaltezo.sdk.data.models;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;

public enum JourneyCancellationReason {
    USER_CANCELLED("user_cancelled");

    // The value is accepted but not stored.
    JourneyCancellationReason(String reason) {
    }

    @NotNull
    public static EnumEntries<JourneyCancellationReason> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    private static final EnumEntries<JourneyCancellationReason> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
