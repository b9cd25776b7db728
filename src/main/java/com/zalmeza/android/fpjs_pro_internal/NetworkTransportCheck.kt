/*
 * Reports whether any of the device's networks uses VPN transport, or fails with a permission
 * error when ACCESS_NETWORK_STATE is not granted.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.Manifest
import android.content.pm.PackageManager
import android.net.NetworkCapabilities
import androidx.core.content.ContextCompat
import unnamed.AllNetworksPermissionError
import unnamed.Failure
import unnamed.NetworkContext
import unnamed.OkResult
import unnamed.Outcome

internal class NetworkTransportCheck(
    private val deviceContext: NetworkContext
) : () -> Outcome<Boolean, Any> {

    override fun invoke(): Outcome<Boolean, Any> {
        // permission is true when the permission is missing, which selects the failure branch
        // below.
        val permission = PackageManager.PERMISSION_GRANTED !=
            ContextCompat.checkSelfPermission(deviceContext.context, Manifest.permission.ACCESS_NETWORK_STATE)

        return if (permission) {
            Failure(AllNetworksPermissionError.INSTANCE)
        } else {
            val allNetworks = deviceContext.connectivityManager!!.allNetworks
            val networks = allNetworks.asList()

            // Networks whose capabilities come back null are skipped rather than failing the
            // check.
            val capabilities = networks.mapNotNull { network ->
                deviceContext.connectivityManager.getNetworkCapabilities(network)
            }

            val transport = capabilities.any { capability ->
                capability.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
            }

            // With no capabilities the result is false; a Wi-Fi network plus a VPN network yields
            // true.
            OkResult(
                capabilities.isNotEmpty() && transport
            )
        }
    }
}
