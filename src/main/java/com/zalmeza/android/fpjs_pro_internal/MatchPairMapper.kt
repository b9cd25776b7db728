/*
 * Turns a regex match into a StringPair of its first and second capture groups, and yields null
 * instead of throwing when a group index is missing.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.jvm.internal.Lambda
import unnamed.StringPair
import unnamed.getOrDefault
import unnamed.toOutcome

internal object MatchPairMapper : Lambda<StringPair?>(1), (MatchResult.Destructured) -> StringPair? {
    override fun invoke(destructured: MatchResult.Destructured): StringPair? =
        runCatching { StringPair(destructured.match.groupValues[1], destructured.match.groupValues[2]) }
            .toOutcome()
            .getOrDefault(null)
}
