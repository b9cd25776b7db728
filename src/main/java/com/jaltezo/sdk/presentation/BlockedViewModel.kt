package com.jaltezo.sdk.presentation

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.jaltezo.common.LoadingViewModel
import com.jaltezo.sdk.JalteZoInternal

/**
 * The intro and blocked screens' view model: the white-label look and the loading indicator, and
 * whether the journey is to be resumed at once (a resume skips the intro's start button).
 */
class BlockedViewModel(application: Application) : LoadingViewModel(application, JalteZoInternal.getTheme()) {
    val resumeOnStart: Boolean
        get() = JalteZoInternal.initJourneyAction == JalteZoInternal.InitJourneyAction.RESUME_JOURNEY

    class ProgressViewModelFactory(private val application: Application) : ViewModelProvider.AndroidViewModelFactory(application) {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            @Suppress("UNCHECKED_CAST")
            return BlockedViewModel(application) as T
        }
    }
}
