/*
 * Applies the wrapped mapper to each element and returns a new list of the same size and order.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.jvm.internal.Lambda

class ListMapper(val mapper: (Any?) -> Any?) : Lambda<List<Any?>>(1), (List<Any?>) -> List<Any?> {
    override fun invoke(listOfNotNull: List<Any?>): List<Any?> {
        return listOfNotNull.map { mapper(it) }
    }
}
