/*
 * Runs the wrapper's block, capturing any thrown Throwable as a failure Outcome instead of letting
 * it propagate.
 */
package com.zalmeza.android.fpjs_pro_internal

import unnamed.ClientWrapper
import unnamed.Outcome
import unnamed.RequestSession
import unnamed.unwrap

class SafeResultCall(private val request: ClientWrapper) : Function0<Outcome<RequestSession, Throwable>> {
    override fun invoke(): Outcome<RequestSession, Throwable> = runCatching {
        request.block.invoke()
    }.unwrap()
}
