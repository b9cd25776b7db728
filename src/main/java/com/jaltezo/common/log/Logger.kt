package com.jaltezo.common.log

/** A sink for the SDK's log lines; Log fans each line out to every registered Logger. */
interface Logger {
    fun log(message: String)

    fun log(throwable: Throwable, message: String)
}
