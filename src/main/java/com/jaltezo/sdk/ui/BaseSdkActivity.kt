package com.jaltezo.sdk.ui

import androidx.appcompat.app.AppCompatActivity
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.jaltezo.common.WhiteLabel
import com.jaltezo.common.data.models.JalteZoSDKClientSDKType

/**
 * Base of the SDK's screens: fetches the white label's images ahead of use, colours the status bar
 * and tells whether the user is leaving the journey (the screen is finishing).
 */
abstract class BaseSdkActivity : AppCompatActivity() {

    /** Loads the white label's resources meant for the mobile SDK into Glide's cache. */
    fun prefetchResources() {
        WhiteLabel.prefetchResources
            .filter { it.clientSDKType != JalteZoSDKClientSDKType.WebSDK && !it.resourceUrl.isNullOrEmpty() }
            .forEach { Glide.with(this).load(it.resourceUrl).listener(PrefetchRequestListener() as RequestListener<Drawable>).preload() }
    }

    /** Colours the status bar; no colour leaves it as the theme has it. */
    fun setStatusBarColor(color: Int?) {
        color?.let { window.statusBarColor = it }
    }

    fun isJourneyLeaving(): Boolean = isFinishing

    /** Clears what the journey left behind once the screen ends it. */
    open fun cleanupOnJourneyFinished() {}
}
