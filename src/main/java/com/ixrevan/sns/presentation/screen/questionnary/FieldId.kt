/*
 * Pairs a nullable section id with a nullable item id for Gson serialization.
 */
package com.ixrevan.sns.presentation.screen.questionnary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class FieldId(
    @SerializedName("sectionId") val sectionId: String?,
    @SerializedName("itemId") val itemId: String?,
)
