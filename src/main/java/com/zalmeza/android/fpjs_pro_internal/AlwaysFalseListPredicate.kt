/*
 * Predicate over a list that returns false for any list, empty or not.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.jvm.internal.Lambda

object AlwaysFalseListPredicate : Lambda<Boolean>(1), (List<*>) -> Boolean {
    override fun invoke(items: List<*>): Boolean {
        return false
    }
}
