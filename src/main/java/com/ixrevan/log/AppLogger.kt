package com.ixrevan.log

import android.util.Log

/**
 * The KYC SDK's log: lines go to the device log under the caller's tag.
 */
object AppLogger {
    fun d(tag: String, message: String, throwable: Throwable? = null) {
        Log.d(tag, message, throwable)
    }

    fun e(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }
}

fun AppLogger.logError(tag: String, message: String, throwable: Throwable? = null) = e(tag, message, throwable)

/**
 * The tag of a caller's log lines: its class name.
 */
fun logTag(caller: Any): String = caller.javaClass.simpleName
