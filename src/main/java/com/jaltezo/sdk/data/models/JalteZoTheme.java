/*
 * Three theme choices with no attached data; SYSTEM_DEFAULT sits beside the explicit LIGHT and
 * DARK options, and getEntries lists all three in that order.
 */
package com.jaltezo.sdk.data.models;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;

/**
 * Supported theme options for SDK.
 */
public enum JalteZoTheme {
    LIGHT,
    DARK,
    SYSTEM_DEFAULT;

    @NotNull
    public static EnumEntries<JalteZoTheme> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    private static final EnumEntries<JalteZoTheme> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
