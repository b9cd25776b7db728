/*
 * Wraps a value-returning function as a Unit function, running the delegate and discarding
 * whatever it returns.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class DelegatingInvoker<T>(
    private val delegate: () -> T
) : () -> Unit {
    override fun invoke(): Unit {
        delegate.invoke()
    }
}
