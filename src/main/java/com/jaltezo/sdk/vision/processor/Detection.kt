package com.jaltezo.sdk.vision.processor

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.MlKitException

/**
 * Runs one detector call. A detector that cannot be opened (its model or engine is not on the
 * device, or its library does not match the ML Kit beside it) fails the frame's task instead of
 * the caller, so it reaches the processors' failure listeners like any failed frame.
 */
internal fun <T> detectWith(detection: () -> Task<T>): Task<T> =
    try {
        detection()
    } catch (e: Exception) {
        Tasks.forException(e)
    } catch (e: LinkageError) {
        Tasks.forException(MlKitException("Detector not available: $e", MlKitException.UNAVAILABLE))
    }
