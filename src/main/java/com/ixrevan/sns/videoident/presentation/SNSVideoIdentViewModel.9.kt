package com.ixrevan.sns.videoident.presentation

import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.SNSMessage
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import kotlinx.coroutines.CoroutineScope

// What of this piece of SNSVideoIdentViewModel differs from the class in SNSVideoIdentViewModel.kt,
// which keeps its own; the rest of the piece now stands there. Out of the build (left-out.txt).
internal class SNSVideoIdentViewModel(
    private val videoIdentScope: CoroutineScope,
    val permissions: Array<String>
) : SNSViewModel<SNSViewState>() {

    private var isChatRunning: Boolean by isChatRunningDelegate()
    private var updatedDocuments: List<Document> by updatedDocumentsDelegate()
    private var selectedDocument: Document? by selectedDocumentDelegate()
    private var selectedDocumentPayload: SNSMessage.ServerMessage.ScreenShotPayload? by selectedDocumentPayloadDelegate()
    var operatorName: String? by operatorNameDelegate()
        private set
    private var finishOnDisconnect: Boolean by finishOnDisconnectDelegate()
    private var operatorCompletedCall: Boolean by operatorCompletedCallDelegate()
}
