package com.ixrevan.sns.videoident.presentation

/**
 * Returns a [SNSViewState.Permissions] state with only the second flag set
 */
class PermissionsSecondGranted {
    /**
     * The argument is ignored; each call yields Permissions(false, true).
     */
    suspend operator fun invoke(state: SNSViewState): SNSViewState = SNSViewState.Permissions(false, true)
}
