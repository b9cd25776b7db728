package com.ixrevan.sns.core.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.ixrevan.sns.core.data.listener.SNSIconHandler

/**
 * What the SDK's screens share: the debug switch, how icons are found, and the app's own view of
 * a step's instructions, when the app gives one (the SDK's intro is then not shown).
 */
class CoreServices {

    /**
     * Finds an icon by its name among the app's drawables; none when the app has no such drawable.
     */
    var iconHandler: SNSIconHandler = object : SNSIconHandler {
        @SuppressLint("DiscouragedApi")
        override fun onResolveIcon(context: Context, key: String): Drawable? {
            val id = context.resources.getIdentifier(key, "drawable", context.packageName)
            return if (id == 0) null else ContextCompat.getDrawable(context, id)
        }
    }

    var instructionsViewHandler: Any? = null

    companion object {
        var isDebug: Boolean = false

        val instance: CoreServices = CoreServices()
    }
}
