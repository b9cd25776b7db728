/*
 * Two-valued rule assessment whose Gson names equal the constant names, "Failed" and "Passed";
 * unlike InterimRuleResult it has no CouldNotApply case.
 */
package com.jaltezo.sdk.data.models;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;

public enum InterimRuleAssessment {
    @SerializedName("Failed")
    Failed,

    @SerializedName("Passed")
    Passed;

    @NotNull
    public static EnumEntries<InterimRuleAssessment> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    private static final EnumEntries<InterimRuleAssessment> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
