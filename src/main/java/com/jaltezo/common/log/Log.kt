/*
 * Broadcasts each message to every registered Logger, held one per concrete class in a concurrent
 * map that starts with a LogcatLogger. Each call launches a GlobalScope coroutine, so callers
 * return before any logger runs, and addLogger with an already registered class replaces that
 * entry.
 */
package com.jaltezo.common.log

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object Log : Logger {

    private val loggers = ConcurrentHashMap<KClass<out Logger>, Logger>(mapOf(LogcatLogger::class to LogcatLogger()))

    override fun log(message: String) {
        GlobalScope.launch {
            loggers.values.forEach {
                it.log(message)
            }
        }
    }

    override fun log(throwable: Throwable, message: String) {
        GlobalScope.launch {
            loggers.values.forEach {
                it.log(throwable, message)
            }
        }
    }

    /** An error with its own message. */
    fun log(throwable: Throwable) = log(throwable, throwable.message ?: throwable.toString())

    fun addLogger(logger: Logger) {
        loggers[logger::class] = logger
    }

    fun recordMethod() {
        // Frame 0 is recordMethod itself; frame 2 is two calls above it
        val element = Exception().stackTrace[2]

        // Keeps the last dot-separated part, so "com.example.Foo" becomes "Foo", while a nested
        // class keeps its "$" suffix.
        val className = element.className.split('.').last()

        log("$className: ${element.methodName}")
    }

}
