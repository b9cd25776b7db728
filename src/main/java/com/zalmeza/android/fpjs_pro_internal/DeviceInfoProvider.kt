/*
 * Returns the DeviceInfoString singleton's value each time the object is invoked.
 */
package com.zalmeza.android.fpjs_pro_internal

import unnamed.DeviceInfoString

internal object DeviceInfoProvider : () -> String {
    override fun invoke(): String {
        return DeviceInfoString.INSTANCE.value()
    }
}
