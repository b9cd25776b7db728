package com.jaltezo.nfc

/**
 * What the NFC document reader reports while it reads an identity document: first its machine
 * readable zone (MRZ), whose document number and dates open the chip, then the chip itself.
 */
interface NFCDocumentReaderCallback {
    /** The reader is ready; the MRZ phase begins. */
    fun onInitialized()

    fun onMRZError(e: Exception?)

    fun onMRZScanningCancelled()

    /** The MRZ was read; the chip phase begins. */
    fun onMRZScanningCompleted()

    fun onMRZTimedOut()

    fun onNFCError(e: Exception?)

    fun onNFCScanningCancelled()

    /**
     * The chip was read. Images under "portrait" (the chip's photo) and "Document image"
     * (Bitmap), text fields under their names, e.g. "Machine Readable Zone" (String).
     */
    fun onNFCScanningCompleted(extractedFields: HashMap<String, Any>)

    fun onNFCTimedOut()
}
