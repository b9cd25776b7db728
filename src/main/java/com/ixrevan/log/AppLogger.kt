package com.ixrevan.log

import android.util.Log

/**
 * The KYC SDK's log: lines go to the device log under the caller's tag.
 */
object AppLogger {
    fun v(tag: String, message: String, throwable: Throwable? = null) {
        Log.v(tag, message, throwable)
    }

    fun d(tag: String, message: String, throwable: Throwable? = null) {
        Log.d(tag, message, throwable)
    }

    fun i(tag: String, message: String, throwable: Throwable? = null) {
        Log.i(tag, message, throwable)
    }

    fun w(tag: String, message: String, throwable: Throwable? = null) {
        Log.w(tag, message, throwable)
    }

    fun e(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }

    /**
     * The log for lines that should also reach the given remote logs. This build has none of
     * them, so the lines go to the device log alone.
     */
    fun forTypes(vararg types: LoggerType): AppLogger = this

    fun withTypes(vararg types: LoggerType): AppLogger = forTypes(*types)
}

fun AppLogger.logError(tag: String, message: String, throwable: Throwable? = null) = e(tag, message, throwable)

fun AppLogger.logWarning(tag: String, message: String, throwable: Throwable? = null) = w(tag, message, throwable)

/**
 * The tag of a caller's log lines: its class name.
 */
fun logTag(caller: Any): String = caller.javaClass.simpleName
