/*
 * Accepts an AppException and does nothing with it.
 */
package com.zalmeza.android.fpjs_pro_internal

import unnamed.AppException

internal object NoOpConsumer : Function1<AppException, Unit> {
    override fun invoke(error: AppException) {
        // no-op
    }
}
