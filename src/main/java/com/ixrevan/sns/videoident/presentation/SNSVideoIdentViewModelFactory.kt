package com.ixrevan.sns.videoident.presentation

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.common.UriContentLoader
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.videoident.domain.ConfirmUseCase
import com.ixrevan.sns.videoident.domain.GenerateTokenUseCase
import com.ixrevan.sns.videoident.domain.SubmitApplicantAsyncUseCase
import com.ixrevan.sns.videoident.domain.SubmitApplicantUseCase

/**
 * A [AbstractSavedStateViewModelFactory] child that creates the [SNSVideoIdentViewModel]
 *
 * @param args default arguments for the saved state handle
 * @param serviceLocator dependency injection
 */

class SNSVideoIdentViewModelFactory(

    val documents: List<Document>,
    stateRegistryOwner: SavedStateRegistryOwner,
    private val serviceLocator: ServiceLocator,
    args: Bundle? = null,
    private val videoChatAdapter: SNSVideoChatAdapter,
    private val uriContentLoader: UriContentLoader,

    ) : AbstractSavedStateViewModelFactory(stateRegistryOwner, args) {

    /**
     * Meant only for SNSVideoIdentViewModel: the key and modelClass are not checked, and the
     * result is cast to T unchecked.
     */
    override fun <T : ViewModel?> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // The handle comes from the registry owner, seeded with args, so saved state survives
        // recreation. The use cases are built fresh on each create call. ConfirmUseCase is what
        // fills the videoIdentStateUseCase slot.
        return SNSVideoIdentViewModel(
            documents = documents,
            sendIntermediateFeedbackUseCase = serviceLocator.getSendIntermediateFeedbackUseCase(),
            uploadDocumentUseCase = serviceLocator.getUploadDocumentUseCase(),
            callbackDelegate = serviceLocator.getCallbackDelegate(),
            uriContentLoader = uriContentLoader,
            savedState = handle,
            generateTokenUseCase = GenerateTokenUseCase(
                serviceLocator.getVideoIdentRepository(),
                serviceLocator.getUploadDocumentUseCase(),
                serviceLocator.getDataRepository(),
            ),
            videoIdentStateUseCase = ConfirmUseCase(serviceLocator.getVideoIdentRepository(), serviceLocator.getUploadDocumentUseCase(), serviceLocator.getDataRepository(),),
            submitApplicantUseCase = SubmitApplicantUseCase(serviceLocator.getUploadDocumentUseCase(), serviceLocator.getDataRepository(), serviceLocator.getCallbackDelegate(),),
            submitApplicantAsyncUseCase = SubmitApplicantAsyncUseCase(serviceLocator.getUploadDocumentUseCase(), serviceLocator.getDataRepository(), serviceLocator.getCallbackDelegate(),),
            videoChatAdapter = videoChatAdapter,
        ) as T
    }
}
