package com.ixrevan.sns.videoident.presentation

/**
 * Returns a [SNSViewState.Permissions] state with only the first flag set
 */
class PermissionsFirstGranted {
    /**
     * The argument is ignored; each call yields Permissions(true, false).
     */
    suspend operator fun invoke(state: SNSViewState): SNSViewState = SNSViewState.Permissions(true, false)
}
