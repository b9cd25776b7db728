package com.jaltezo.sdk.selfie

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Listens to the capture preview's load: once the oval preview shows, the turned capture becomes
 * the journey's preview bitmap (which the confirm screen shows and saves), then onReady runs.
 * Both callbacks return false, so Glide still puts the image into its view.
 */
internal class BitmapLoadTarget(
    private val fragment: SelfieCaptureFragment,
    private val bitmap: Bitmap,
    private val onReady: (() -> Unit)?
) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean =
        false

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        fragment.selfieViewModel.journeyViewModel.previewBitmap.value = bitmap
        onReady?.invoke()
        return false
    }
}
