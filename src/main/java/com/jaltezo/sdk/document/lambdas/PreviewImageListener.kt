package com.jaltezo.sdk.document.lambdas

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Shows the captured frame on the capture screen's preview, unless the screen's view is already
 * gone; onShown (may be null) runs once the preview is set.
 */
internal class PreviewImageListener(
    private val fragment: DocumentFragment,
    private val onShown: (() -> Unit)?
) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        if (fragment.view == null) return true
        onShown?.invoke()
        return false
    }
}
