/*
 * Throttles calls per caller, keyed from the current thread's stack trace, by storing when each
 * caller was last allowed. Calls sooner than the interval are logged and blocked, and any
 * exception lets the call through.
 */
package com.jaltezo.common.annotations.doubleinvocation

import com.jaltezo.common.log.LogKt.TraceLog
import java.util.concurrent.ConcurrentHashMap

internal object InvocationTracker {
    private val lastInvocationTime = ConcurrentHashMap<String, Long>()

    @Synchronized
    fun shouldBlock(minIntervalMs: Long = 2000): Boolean {
        return try {
            val stack = Thread.currentThread().stackTrace
            // Invocations are tracked by the class and method name found at stack index 4
            if (stack.size > 4) {
                val callerName = stack[4].className + "." + stack[4].methodName
                val lastTime = lastInvocationTime[callerName] ?: 0L

                // A caller with no stored time counts as 0, so its first call passes; blocked
                // calls keep the old time, so with 2000 ms a call 1500 ms after an allowed one is
                // blocked.
                if (System.currentTimeMillis() - lastTime >= minIntervalMs) {
                    lastInvocationTime[callerName] = System.currentTimeMillis()
                    false // Allow execution
                } else {
                    TraceLog("Invocation Blocked", callerName)
                    true  // Block execution
                }
            } else false
        } catch (e: Exception) {
            false
        }
    }
}
