package com.ixrevan.sns.videoident

import com.ixrevan.log.AppLogger

/**
 * The video ident's log lines: debug lines, and info lines for the call's state changes.
 */
object VideoIdentLog {
    fun log(tag: String, message: String, throwable: Throwable? = null) = AppLogger.d(tag, message, throwable)

    fun i(tag: String, message: String, throwable: Throwable? = null) = AppLogger.i(tag, message, throwable)
}
