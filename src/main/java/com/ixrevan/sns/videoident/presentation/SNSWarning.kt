/*
 * Warning with a nullable title and text; only the text can be reassigned.
 */
package com.ixrevan.sns.videoident.presentation

data class SNSWarning(
    val title: CharSequence?,
    var text: CharSequence?,
)
