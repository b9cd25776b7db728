/*
 * A request-side handler that does nothing with the Fuel Request it receives.
 */
package com.jaltezo.sdk.journey2

import com.github.kittinunf.fuel.core.Request

internal object NoOpRequestLambda : (Request) -> Unit {
    override fun invoke(it: Request): Unit {
    }
}
