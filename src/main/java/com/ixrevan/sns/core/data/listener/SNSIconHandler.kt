package com.ixrevan.sns.core.data.listener

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * Gives the SDK's screens the icon for a name.
 */
interface SNSIconHandler {

    fun onResolveIcon(context: Context, key: String): Drawable?

    /**
     * The names of the icons that the SDK's own widgets show.
     */
    enum class SNSCommonIcons(val imageName: String) {
        MORE("more"),
    }
}
