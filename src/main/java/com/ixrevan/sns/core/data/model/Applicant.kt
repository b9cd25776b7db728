package com.ixrevan.sns.core.data.model

/**
 * The person being checked: the state of the review and the kinds of documents asked of them.
 */
data class Applicant(
    val reviewStatus: ReviewStatusType?,
    val requiredDocTypes: List<String> = emptyList(),
)
