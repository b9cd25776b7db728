/*
 * Pairs a Throwable with a NextCorrectiveAction; showAlert is true unless a caller passes false.
 */
package com.jaltezo.sdk.data.models

data class RemoteError(
    val exception: Throwable,
    val nextAction: NextCorrectiveAction,
    val showAlert: Boolean = true
)
