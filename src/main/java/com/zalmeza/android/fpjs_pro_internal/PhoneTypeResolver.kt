/*
 * Maps the telephony manager's phone type to one of four singleton PhoneType values.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.telephony.TelephonyManager
import kotlin.jvm.internal.Lambda
import unnamed.ArityZeroLambdaSix
import unnamed.BackgroundDispatcher
import unnamed.LocalDispatcher
import unnamed.MainDispatcher
import unnamed.PhoneType
import unnamed.TelephonyWrapper

class PhoneTypeResolver(val telephony: TelephonyWrapper) : Lambda<PhoneType>(0), () -> PhoneType {
    override fun invoke(): PhoneType {
        // NONE, GSM, CDMA and SIP each pick a fixed instance. Any other code, or a missing
        // manager, ends in an exception rather than a default.
        return when (telephony.telephonyManager!!.phoneType) {
            TelephonyManager.PHONE_TYPE_NONE -> BackgroundDispatcher.INSTANCE
            TelephonyManager.PHONE_TYPE_GSM -> LocalDispatcher.INSTANCE
            TelephonyManager.PHONE_TYPE_CDMA -> ArityZeroLambdaSix.instance
            TelephonyManager.PHONE_TYPE_SIP -> MainDispatcher.INSTANCE
            else -> throw Exception()
        }
    }
}
