/*
 * Returns the BuildInfoString singleton's value each time the object is invoked.
 */
package com.zalmeza.android.fpjs_pro_internal

import unnamed.BuildInfoString

internal object BuildInfoProvider : () -> String {
    override fun invoke(): String {
        return BuildInfoString.INSTANCE.value()
    }
}
