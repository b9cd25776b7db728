package com.ixrevan.sns.videoident.presentation

import com.ixrevan.sns.core.presentation.base.SNSViewModel
import kotlinx.coroutines.CoroutineScope

// What of this piece of SNSVideoIdentViewModel differs from the class in SNSVideoIdentViewModel.kt,
// which keeps its own; the rest of the piece now stands there. Out of the build (left-out.txt).
class SNSVideoIdentViewModel(
    private val videoIdentScope: CoroutineScope
) : SNSViewModel<SNSViewState>() {
}
