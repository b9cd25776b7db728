/*
 * Predicate that is true for a Dimension whose value is null or empty.
 */
package com.jaltezo.sdk.journey.ui

import com.jaltezo.common.metrics.Dimension

object EmptyValueFilter : (Dimension) -> Boolean {
    override fun invoke(dimension: Dimension): Boolean = dimension.value.isNullOrEmpty()
}
