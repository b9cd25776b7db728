/*
 * Models the states a camera helper screen can show: an intro for a step and scene, a title with
 * brief and details texts, or an invalid value.
 */
package com.ixrevan.sns.core.presentation.helper.camera

internal sealed class SNSHelperViewState {

    data class Intro(
        val step: String,
        val scene: String,
        val idDocType: String?,
        val countryCode: String?,
    ) : SNSHelperViewState()

    data class BriefDetails(
        val title: CharSequence,
        val brief: CharSequence,
        val details: CharSequence,
    ) : SNSHelperViewState()

    object InvalidValue : SNSHelperViewState()

}
