package com.ixrevan.sns.videoident.presentation

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.common.UriContentLoader
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.videoident.domain.ApplyUseCase
import com.ixrevan.sns.videoident.domain.ConfirmUseCase
import com.ixrevan.sns.videoident.domain.UploadFileFromStreamUseCase
import com.ixrevan.sns.videoident.domain.UploadFileUseCase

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
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // The handle comes from the registry owner, seeded with args, so saved state survives
        // recreation. The use cases are built fresh on each create call.
        return SNSVideoIdentViewModel(
            initialDocs = documents,
            gson = serviceLocator.getGson(),
            commonRepository = serviceLocator.getCommonRepository(),
            dataRepository = serviceLocator.getDataRepository(),
            savedStateHandle = handle,
            applyUseCase = ApplyUseCase(serviceLocator.getVideoIdentRepository()),
            confirmUseCase = ConfirmUseCase(serviceLocator.getVideoIdentRepository()),
            uploadFileUseCase = UploadFileUseCase(serviceLocator.getVideoIdentRepository()),
            uploadFileFromStreamUseCase = UploadFileFromStreamUseCase(serviceLocator.getVideoIdentRepository()),
            videoChatAdapter = videoChatAdapter,
            uriContentLoader = uriContentLoader,
        ) as T
    }
}
