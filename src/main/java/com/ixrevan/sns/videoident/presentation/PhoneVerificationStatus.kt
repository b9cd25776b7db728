package com.ixrevan.sns.videoident.presentation

/**
 * Where the check of the applicant's phone by a code (asked for by the operator) stands.
 */
internal enum class PhoneVerificationStatus {
    REQUESTED,
    SUCCESS,
    CANCELED,
    RETRY_CODE,
}
