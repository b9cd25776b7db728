package com.ixrevan.sns.core.data.model

/**
 * Where the applicant's review stands; Completed once a decision is made.
 */
enum class ReviewStatusType {
    Completed,
}
