/*
 * Tells whether the given groups equal EntryGroups.DEFAULT under its equals method.
 */
package com.zalmeza.android.fpjs_pro_internal

import unnamed.EntryGroups

internal object SameValueFilter : (EntryGroups) -> Boolean {
    override fun invoke(inputData: EntryGroups): Boolean {
        return inputData == EntryGroups.DEFAULT
    }
}
