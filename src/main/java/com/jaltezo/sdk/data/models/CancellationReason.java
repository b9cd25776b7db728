/*
 * Two cancellation reasons, each carrying a string equal to its Gson serialized name, so getMeta
 * returns exactly the text Gson writes for that constant.
 */
package com.jaltezo.sdk.data.models;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;

/**
 * Reason for cancellation.
 */
public enum CancellationReason {
    @SerializedName("user_cancelled")
    USER_CANCELLED("user_cancelled"),

    @SerializedName("scanning_timeout")
    SCANNING_TIMEOUT("scanning_timeout");

    @NotNull
    private final String meta;

    CancellationReason(@NotNull String meta) {
        this.meta = meta;
    }

    @NotNull
    public final String getMeta() {
        return meta;
    }

    @NotNull
    public static EnumEntries<CancellationReason> getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once from values() during class initialization, after the constants exist; getEntries
     * hands back this same list in declaration order.
     */
    @NotNull
    private static final EnumEntries<CancellationReason> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
