package com.ixrevan.log

/**
 * The name the SDK's screens use for its log.
 */
typealias Logger = AppLogger
