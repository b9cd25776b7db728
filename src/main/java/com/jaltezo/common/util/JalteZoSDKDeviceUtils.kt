/*
 * Gathers device checks: NFC availability, emulator detection from build properties, a
 * heap-headroom test and a root check delegated to RootBeer. The methods hold no state and can be
 * called in any order; only the NFC and root checks need a Context.
 */
package com.jaltezo.common.util

import android.content.Context
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.os.Build
import com.scottyab.rootbeer.RootBeer

object JalteZoSDKDeviceUtils {

    /**
     * Check NFC Status
     */
    fun checkNFCStatus(context: Context): NFC_STATUS {
        val manager: NfcManager = context.getSystemService(Context.NFC_SERVICE) as NfcManager
        val adapter: NfcAdapter? = manager.defaultAdapter
        // A missing adapter gives null here, so the else branch maps it to NOT_AVAILABLE; a
        // present adapter maps to AVAILABLE or DISABLED by its enabled flag.
        return when (adapter?.isEnabled) {
            true -> NFC_STATUS.AVAILABLE
            false -> NFC_STATUS.DISABLED
            else -> NFC_STATUS.NOT_AVAILABLE
        }
    }

    fun isEmulator(): Boolean {
        // Because && binds tighter than ||, only the BRAND and DEVICE prefixes must match
        // together; each other property match alone marks an emulator, and every comparison is
        // case-sensitive.
        return Build.BRAND.startsWith("generic", false) && Build.DEVICE.startsWith("generic", false) ||
                Build.FINGERPRINT.startsWith("generic", false) ||
                Build.FINGERPRINT.startsWith("unknown", false) ||
                Build.HARDWARE.contains("goldfish", false) ||
                Build.HARDWARE.contains("ranchu", false) ||
                Build.MODEL.contains("google_sdk", false) ||
                Build.MODEL.contains("Emulator", false) ||
                Build.MODEL.contains("Android SDK built for x86", false) ||
                Build.MANUFACTURER.contains("Genymotion", false) ||
                Build.PRODUCT.contains("sdk_google", false) ||
                Build.PRODUCT.contains("google_sdk", false) ||
                Build.PRODUCT.contains("sdk", false) ||
                Build.PRODUCT.contains("sdk_x86", false) ||
                Build.PRODUCT.contains("vbox86p", false) ||
                Build.PRODUCT.contains("emulator", false) ||
                Build.PRODUCT.contains("simulator", false)
    }

    fun isLowOnMemory(): Boolean {
        var isLowOnMemory = false
        try {
            val runtime = Runtime.getRuntime()

            val free = runtime.freeMemory()
            val total = runtime.totalMemory()
            val max = runtime.maxMemory()
            val used = total - free
            // Headroom is the maximum heap minus what is in use; e.g. max 256 MB, total 200 MB,
            // free 20 MB gives used 180 MB and headroom 76 MB, which is not low, while integer
            // division turns 69.9 MB into 69 and counts as low.
            val memory = max - used

            // threshold value is 70 MB
            if (memory / 1024 / 1024 < 70) {
                isLowOnMemory=true
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return isLowOnMemory
    }

    fun isDeviceRooted(context: Context): Boolean {
        // The result comes entirely from RootBeer.isRooted; this method adds no checks.
        return RootBeer(context).isRooted()
    }
}
