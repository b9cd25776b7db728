/*
 * Converts the integer data-connection state, read fresh from the wrapped TelephonyManager on each
 * call, into one of the DataState objects.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.telephony.TelephonyManager
import kotlin.jvm.internal.Lambda
import unnamed.ConnectedDataState
import unnamed.ConnectingDataState
import unnamed.DataState
import unnamed.DisconnectedDataState
import unnamed.DisconnectingDataState
import unnamed.HandoverInProgressDataState
import unnamed.SuspendedDataState
import unnamed.TelephonyWrapper
import unnamed.UnknownDataState

internal class DataStateProvider(
    @JvmField val wrapper: TelephonyWrapper
) : Lambda<DataState>(0), () -> DataState {
    override fun invoke(): DataState {
        // Each of the seven DATA_* constants maps to exactly one DataState object, and any other
        // integer throws a plain Exception, so callers must be ready to catch it rather than
        // expect a fallback state.
        return when (wrapper.telephony.dataState) {
            TelephonyManager.DATA_DISCONNECTED -> DisconnectedDataState
            TelephonyManager.DATA_CONNECTING -> ConnectingDataState
            TelephonyManager.DATA_CONNECTED -> ConnectedDataState
            TelephonyManager.DATA_SUSPENDED -> SuspendedDataState
            TelephonyManager.DATA_DISCONNECTING -> DisconnectingDataState
            TelephonyManager.DATA_HANDOVER_IN_PROGRESS -> HandoverInProgressDataState
            TelephonyManager.DATA_UNKNOWN -> UnknownDataState
            else -> throw Exception()
        }
    }
}
