package com.jaltezo.common.util

/** Whether the device can read a document's chip: it has NFC and it is on, it is off, or it has none. */
enum class NFC_STATUS {
    AVAILABLE, DISABLED, NOT_AVAILABLE
}
