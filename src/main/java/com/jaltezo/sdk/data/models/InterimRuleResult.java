/*
 * Three-valued rule result for JSON: Gson reads "Failed", "Passed" or "CouldNotApply" into the
 * matching constant, tying the wire text to the annotations rather than to the constant names.
 */
package com.jaltezo.sdk.data.models;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;

public enum InterimRuleResult {
    @SerializedName("Failed")
    Failed,

    @SerializedName("Passed")
    Passed,

    @SerializedName("CouldNotApply")
    CouldNotApply;

    @NotNull
    public static EnumEntries<InterimRuleResult> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    private static final EnumEntries<InterimRuleResult> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
