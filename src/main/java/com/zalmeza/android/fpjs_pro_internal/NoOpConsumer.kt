package com.zalmeza.android.fpjs_pro_internal

import unnamed.AppException
import unnamed.Callback1

/**
 * Every error passed in is dropped; nothing is logged or rethrown.
 */
internal object NoOpConsumer : Callback1<AppException, Unit> {
    override fun invoke(error: AppException) {
        // no-op
    }
}
