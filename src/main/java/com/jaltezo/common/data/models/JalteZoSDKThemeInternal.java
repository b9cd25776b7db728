/*
 * Lists the internal theme modes. A Kotlin EnumEntries view of the constants, built once at class
 * load, is returned by getEntries().
 */
package com.jaltezo.common.data.models;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;

public enum JalteZoSDKThemeInternal {
    LIGHT,
    DARK,
    SYSTEM_DEFAULT;


    private static final EnumEntries<JalteZoSDKThemeInternal> ENTRIES;

    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());

    }


    @NotNull
    public static EnumEntries<JalteZoSDKThemeInternal> getEntries() {
        return ENTRIES;
    }
}
