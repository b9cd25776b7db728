package com.ixrevan.sns.videoident.presentation

import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import kotlinx.coroutines.CoroutineScope

// What of this piece of SNSVideoIdentViewModel differs from the class in SNSVideoIdentViewModel.kt,
// which keeps its own; the rest of the piece now stands there. Out of the build (left-out.txt).
class SNSVideoIdentViewModel : SNSViewModel<SNSViewState>() {

    companion object {
        /**
         * 120_000 ms is two minutes.
         */
        val DEFAULT_OPERATOR_DISCONNECT_TIMEOUT = 120_000L
    }

    private val videoIdentScope: CoroutineScope = viewModelScope
}
