/*
 * Holds one step's icon, title, state and an upload flag that defaults to false.
 */
package com.ixrevan.sns.videoident.presentation

import androidx.annotation.Keep

@Keep
data class SNSStepViewItem(
    val icon: String?,
    val title: CharSequence?,
    val state: State,
    val showUpload: Boolean = false
) {
    enum class State {
        DEFAULT, SELECTED, DONE
    }
}
