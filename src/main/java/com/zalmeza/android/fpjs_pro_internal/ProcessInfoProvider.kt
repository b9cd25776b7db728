/*
 * Returns the ProcessInfoString singleton's value each time the object is invoked.
 */
package com.zalmeza.android.fpjs_pro_internal

import unnamed.ProcessInfoString

internal object ProcessInfoProvider : () -> String {
    override fun invoke(): String {
        return ProcessInfoString.INSTANCE.value()
    }
}
