/*
 * Lists the client SDK kinds that Gson reads and writes under their constant names, and caches a
 * Kotlin EnumEntries view of them.
 */
package com.jaltezo.common.data.models;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;

public enum JalteZoSDKClientSDKType {
    @SerializedName("All") All,
    @SerializedName("MobileSDK") MobileSDK,
    @SerializedName("WebSDK") WebSDK;


    private static final EnumEntries<JalteZoSDKClientSDKType> ENTRIES;

    static {
        // Built once from values() in declaration order, so getEntries() returns the same list on
        // every call.
        ENTRIES = EnumEntriesKt.enumEntries(values());

    }


    @NotNull
    public static EnumEntries<JalteZoSDKClientSDKType> getEntries() {
        return ENTRIES;
    }
}
