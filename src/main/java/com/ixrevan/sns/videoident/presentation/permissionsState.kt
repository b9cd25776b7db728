/*
 * Builds the permissions view state as a new SNSViewState.Permissions instance on each call.
 */
package com.ixrevan.sns.videoident.presentation

private fun permissionsState(): SNSViewState {
    return SNSViewState.Permissions()
}
