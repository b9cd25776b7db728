/*
 * Handles encoder callbacks for gallery media. A failure is only logged as an exception metric
 * with flag AF_AAB_02, while a finished encode starts video compression on the journey view model.
 */
package com.jaltezo.sdk.selfie

import com.jaltezo.common.transcoder.encoder.Encoder
import com.jaltezo.sdk.data.metrics.JalteZoSDKMetricLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

internal class GalleryEncodingListener(val viewModel: SelfieViewModel) : Encoder.EncodingListener {
    override fun onEncodeFailed(t: Throwable) {
        JalteZoSDKMetricLogger.logExceptionEvent("general_exception",t,flag = "AF_AAB_02")
    }

    override fun onEncodeFinished() {
        // Creates a new main-dispatcher scope on each call. An exception from
        // startVideoCompression is caught and logged under AF_AAB_01 instead of being thrown.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                viewModel.journeyViewModel.startVideoCompression()
            } catch (e: Exception) {
                JalteZoSDKMetricLogger.logExceptionEvent("general_exception",e,flag = "AF_AAB_01")
            }
        }
    }
}
