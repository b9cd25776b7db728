/*
 * Reports whether the currently active network uses VPN transport, choosing among three distinct
 * failures when the network-state permission is missing, the API level is below 23, or both.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.Manifest
import android.content.pm.PackageManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.core.content.ContextCompat
import unnamed.ApiLevelError
import unnamed.Failure
import unnamed.NetworkContext
import unnamed.NetworkStatePermissionAndApiError
import unnamed.NetworkStatePermissionError
import unnamed.OkResult
import unnamed.Outcome

internal class NetworkTransportLookup(
    private val deviceContext: NetworkContext
) : () -> Outcome<Boolean, Any> {
    override fun invoke(): Outcome<Boolean, Any> {
        // ConnectivityManager.activeNetwork exists only from API 23, so older devices get a
        // failure instead of calling it.
        val belowApi23 = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
        // permission is true when the permission is not granted.
        val permission =
            ContextCompat.checkSelfPermission(deviceContext.context, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED

        return when {
            // The combined case is tested first so a device lacking both gets the joint error
            // rather than only one of the single errors.
            permission && belowApi23 -> Failure(NetworkStatePermissionAndApiError.INSTANCE)
            permission -> Failure(NetworkStatePermissionError.INSTANCE)
            belowApi23 -> Failure(ApiLevelError.INSTANCE)
            else -> {
                // Throws when there is no active network or no capabilities for it, instead of
                // returning a failure outcome.
                val network = deviceContext.connectivityManager!!.activeNetwork!!
                val capabilities = deviceContext.connectivityManager.getNetworkCapabilities(network)
                val transport =
                    capabilities!!.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                OkResult(transport)
            }
        }
    }
}
