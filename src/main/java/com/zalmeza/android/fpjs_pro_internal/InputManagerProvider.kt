/*
 * Fetches the InputManager system service from the Context on every call, returning null when
 * getSystemService returns null.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.hardware.input.InputManager

internal class InputManagerProvider(private val context: Context) : Function0<InputManager?> {
    override fun invoke(): InputManager? {
        return context.getSystemService(Context.INPUT_SERVICE) as InputManager?
    }
}
