/*
 * Wraps a single non-null idDocSetType string for Gson serialization.
 */
package com.ixrevan.sns.prooface.data

import com.google.gson.annotations.SerializedName

internal class IdDocSetTypeParams(
    @SerializedName("idDocSetType") private val idDocSetType: String
)
