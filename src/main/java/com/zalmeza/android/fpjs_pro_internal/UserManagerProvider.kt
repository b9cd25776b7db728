/*
 * Fetches the UserManager system service from the Context on each call; the receiver argument is
 * not used.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.os.UserManager
import unnamed.ReceiverMarker

internal class UserManagerProvider(private val context: Context) : Function1<ReceiverMarker, UserManager?> {
    override fun invoke(receiver: ReceiverMarker): UserManager? {
        return context.getSystemService(Context.USER_SERVICE) as UserManager
    }
}
