package com.ixrevan.sns.core.data.model

import java.io.Serializable

/**
 * One document the applicant is asked for, and whether it has been handed in. Serializable, so
 * that the video ident's saved state keeps it.
 */
data class Document(
    val type: DocumentType,
    val isSubmitted: Boolean = false,
) : Serializable
