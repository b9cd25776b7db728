package com.ixrevan.sns.core.common

import android.content.Context
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.DocumentType
import com.ixrevan.sns.core.data.source.dynamic.DynamicData
import com.ixrevan.sns.core.data.source.extensions.HtmlFormatter

/**
 * Puts documents and texts together for the screens.
 */
object DocumentStatusMerger {

    /**
     * The documents the applicant is asked for, in the applicant's order, each with the state
     * that [documents] gives it, or not handed in when it is not among them.
     */
    fun merge(documents: List<Document>, applicant: Applicant): List<Document> =
        applicant.requiredDocTypes.map { type ->
            documents.firstOrNull { it.type.value == type } ?: Document(DocumentType(type))
        }

    /**
     * The first of the keys that the strings hold a non-empty text for; empty when none does.
     */
    fun resolveLabel(strings: DynamicData.Strings, vararg keys: String): CharSequence =
        keys.firstNotNullOfOrNull { key -> strings.get(key)?.takeIf { it.isNotEmpty() } } ?: ""

    /**
     * The text with its HTML marks (bold, links, line breaks) applied.
     */
    fun formatText(text: String, context: Context): CharSequence = HtmlFormatter().format(text)
}
