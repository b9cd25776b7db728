/*
 * Lists the preferred image resolutions. A Kotlin EnumEntries view of the constants, built once at
 * class load, is returned by getEntries().
 */
package com.jaltezo.common.data.models;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;

public enum JalteZoSDKPreferredImageResolution {

    FULL_HD,

    FOUR_K;


    private static final EnumEntries<JalteZoSDKPreferredImageResolution> ENTRIES;

    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());

    }


    @NotNull
    public static EnumEntries<JalteZoSDKPreferredImageResolution> getEntries() {
        return ENTRIES;
    }
}
