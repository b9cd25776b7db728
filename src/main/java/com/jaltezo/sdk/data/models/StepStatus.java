/*
 * Step submission states read from JSON; the Gson names contain spaces and mixed case, so "Not
 * Submitted" maps to NOT_SUBMITTED and "In Progress" to IN_PROGRESS, and renaming a constant
 * leaves the wire text unchanged.
 */
package com.jaltezo.sdk.data.models;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;

public enum StepStatus {
    @SerializedName("Not Submitted")
    NOT_SUBMITTED,

    @SerializedName("Submitted")
    SUBMITTED,

    @SerializedName("Incomplete")
    INCOMPLETE,

    @SerializedName("In Progress")
    IN_PROGRESS;

    @NotNull
    public static EnumEntries<StepStatus> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    private static final EnumEntries<StepStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
