/*
 * Builds a multipart field named "attemptId" whose value is the stored Long as decimal text.
 */
package com.jaltezo.sdk.journey2

import com.github.kittinunf.fuel.core.InlineDataPart
import com.github.kittinunf.fuel.core.Request

class AttemptIdFunction(
    private val attemptId: Long
) : (Request) -> InlineDataPart {

    override fun invoke(p1: Request) = InlineDataPart(attemptId.toString(), "attemptId")
}
