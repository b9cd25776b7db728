/*
 * Two workflow modes read from JSON: Gson maps "sequential" to SEQUENTIAL and "menu_based" to
 * MENU_BASED, so the lowercase wire values stay fixed when constants are renamed.
 */
package com.jaltezo.sdk.data.models;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;

public enum WorkflowMode {
    @SerializedName("sequential")
    SEQUENTIAL,

    @SerializedName("menu_based")
    MENU_BASED;

    @NotNull
    public static EnumEntries<WorkflowMode> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    private static final EnumEntries<WorkflowMode> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
