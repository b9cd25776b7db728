/*
 * One step row for the document list: its icon, title, SNSStepState and button text.
 */
package com.ixrevan.sns.internal.videoident.presentation

import androidx.annotation.Keep
import com.ixrevan.sns.core.widget.SNSStepState

@Keep
data class SNSStepViewItem(
    val icon: String?,
    val title: CharSequence?,
    val state: SNSStepState,
    val buttonText: CharSequence?,
)
