package com.jaltezo.nfc

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * The NFC module's entry point, an optional part of the SDK: the NFC step looks it up by name
 * before it scans.
 */
object JalteZoSDKNFCHelper {
    /**
     * Reads the document's MRZ, then its chip, reporting to nfcScanCallbacks on the main thread.
     * The document reader engine that does both is outside code this build does not carry, so
     * the read ends in its MRZ phase with an error once the reader has reported ready.
     */
    fun scanNFCDocument(context: Context, nfcScanCallbacks: NFCDocumentReaderCallback) {
        Handler(Looper.getMainLooper()).post {
            nfcScanCallbacks.onInitialized()
            nfcScanCallbacks.onMRZError(
                UnsupportedOperationException("No NFC document reader engine in this build")
            )
        }
    }
}
