/*
 * Builds a UserProfileInfo from the held UserManager: the number of user profiles, plus
 * profile-type flags where the API level supports them.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Build
import unnamed.ReceiverMarker
import unnamed.UserManagerHolder
import unnamed.UserProfileInfo

class UserProfileInfoProvider(private val userManagerSource: UserManagerHolder) : Function1<ReceiverMarker, UserProfileInfo?> {
    override fun invoke(receiver: ReceiverMarker): UserProfileInfo? {
        return userManagerSource.userManager!!.let {
            // isManagedProfile needs API 30 (R) and isSystemUser needs API 23 (M); older devices
            // get null.
            UserProfileInfo(it.userProfiles.size,
                isManagedProfile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) userManagerSource.userManager!!.isManagedProfile else null,
                isSystemUserType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) userManagerSource.userManager!!.isSystemUser else null
            )
        }
    }
}
