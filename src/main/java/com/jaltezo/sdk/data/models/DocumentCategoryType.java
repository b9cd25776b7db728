/*
 * Four document categories, each mapped to a two-letter code read through getType; for example
 * IDCard.getType() returns "id". The constants carry no serialized names, so the code and the
 * constant name differ.
 */
package com.jaltezo.sdk.data.models;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;

/**
 * Document category types supported by the SDK.
 */
public enum DocumentCategoryType {
    Passport("ps"),
    IDCard("id"),
    DrivingLicense("dl"),
    ResidencePermit("rp");

    @NotNull
    private final String type;

    DocumentCategoryType(@NotNull String type) {
        this.type = type;
    }

    @NotNull
    public final String getType() {
        return type;
    }

    @NotNull
    public static EnumEntries<DocumentCategoryType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    private static final EnumEntries<DocumentCategoryType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
