package com.ixrevan.sns.videoident.presentation

import com.ixrevan.sns.core.presentation.base.SNSViewModel

// What of this piece of SNSVideoIdentViewModel differs from the class in SNSVideoIdentViewModel.kt,
// which keeps its own; the rest of the piece now stands there. Out of the build (left-out.txt).
class SNSVideoIdentViewModel(
    private val videoChatAdapter: SNSVideoChatAdapter,
) : SNSViewModel<SNSViewState>() {

    private suspend fun exitConfirmationDialog() = getString("sns_close_warning_title").let { message ->
        SNSViewState.ConfirmExitDialog(
            message,
            getString("sns_exit"),
            getString("sns_stay")
        )
    }

    private fun createDocumentItems(): List<SNSStepViewItem> {
        // Any step other than Interview yields no document items.
        val step = (verificationStep as? Interview) ?: return emptyList()
        return processStepsItems(step, skipImagesIfEmpty = false)
    }

    private suspend fun previewState(startCallEnabled: Boolean) =
        SNSViewState.StateWithVideo.previewVideo(
            continueTitle = getString("sns_videoident_action_upload"),
            continueAction = ButtonAction.UPLOAD,
            cancelTitle = getString("sns_videoident_action_cancel"),
            items = if (startCallEnabled) createDocumentItems() else null,
            exitConfirmation = exitConfirmationDialog(),
        )

    private fun getOperatorName(): String = getString("sns_videoident_op_name", "Acme Ident")
}
