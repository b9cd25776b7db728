package com.ixrevan.sns.core.common

import android.content.res.Resources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Collects the flow in [scope]; a new value cancels the [action] still running for the one before.
 */
fun <T> Flow<T>.collectLatestIn(scope: CoroutineScope, action: suspend (T) -> Unit): Job =
    scope.launch { collectLatest(action) }

/**
 * Replaces the value with what [update] makes of it.
 */
fun <T> MutableStateFlow<T>.updateState(update: T.() -> T) {
    value = value.update()
}

/**
 * This many density-independent pixels in pixels of the device's screen.
 */
val Int.widthDp: Float
    get() = this * Resources.getSystem().displayMetrics.density
