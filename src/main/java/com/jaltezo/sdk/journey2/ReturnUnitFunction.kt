/*
 * Request callback that ignores its argument and returns Unit.
 */
package com.jaltezo.sdk.journey2

import com.github.kittinunf.fuel.core.Request

object ReturnUnitFunction : (Request) -> Unit {

    override fun invoke(p1: Request) = Unit
}
