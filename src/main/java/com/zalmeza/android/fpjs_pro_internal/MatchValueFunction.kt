/*
 * Maps a regex MatchResult to its whole matched text, as a function value.
 */
package com.zalmeza.android.fpjs_pro_internal

object MatchValueFunction: Function1<MatchResult, Any?> {
    override fun invoke(match: MatchResult): Any? =
        match.value
}
