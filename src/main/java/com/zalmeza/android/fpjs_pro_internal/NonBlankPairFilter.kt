/*
 * Takes the first two pairs of a list and returns the second pair's number when both of their
 * strings are non-blank, otherwise null.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object NonBlankPairFilter :
    (List<Pair<String, Int>>) -> Int? {
    override fun invoke(
        pair: List<Pair<String, Int>>
    ): Int? {
        // Lists with fewer than two pairs throw IndexOutOfBoundsException; the first pair's number
        // is never used.
        val (key, _) = pair[0]
        val (value, count) = pair[1]

        if (key.isNotBlank() && value.isNotBlank()) {
            return count
        }
        return null
    }
}
