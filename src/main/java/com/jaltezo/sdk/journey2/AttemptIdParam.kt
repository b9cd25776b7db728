/*
 * Supplies the attemptId multipart field as the decimal text of the Long, for example 42 becomes
 * "42".
 */
package com.jaltezo.sdk.journey2

import com.github.kittinunf.fuel.core.InlineDataPart
import com.github.kittinunf.fuel.core.Request

internal class AttemptIdParam(val attemptId: Long) : (Request) -> InlineDataPart {
    override fun invoke(it: Request): InlineDataPart {
        return InlineDataPart(attemptId.toString(), "attemptId")
    }
}
