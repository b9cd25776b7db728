package com.ixrevan.sns.core.data.model

import com.ixrevan.sns.core.data.source.dynamic.DynamicData
import java.io.Serializable

/**
 * A kind of document by the name the server gives it, such as "IDENTITY" or "SELFIE".
 */
data class DocumentType(val value: String) : Serializable {

    /**
     * The name shown for this kind of document, from the SDK's strings.
     */
    fun title(strings: DynamicData.Strings): String? = strings.get("sns_step_${value}_title")
}
