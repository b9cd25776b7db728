/*
 * Returns networkCountryIso from the wrapped telephony object and fails with a null-pointer
 * exception when that object is absent.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.jvm.internal.Lambda
import unnamed.TelephonyWrapper

class NetworkCountryIsoReader(val telephony: TelephonyWrapper) : Lambda<String>(0), () -> String {
    override fun invoke(): String = telephony.telephony!!.networkCountryIso
}
