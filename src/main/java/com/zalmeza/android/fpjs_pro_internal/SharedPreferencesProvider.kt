/*
 * Returns the SharedPreferencesString singleton's value each time the object is invoked.
 */
package com.zalmeza.android.fpjs_pro_internal

import unnamed.SharedPreferencesString

internal object SharedPreferencesProvider : () -> String {
    override fun invoke(): String {
        return SharedPreferencesString.INSTANCE.value()
    }
}
