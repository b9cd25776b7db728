package unnamed

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Loads the remote image at the URL into the view with Glide, with drawable resources as the
 * placeholder while it loads and as the error image if it fails (a null or blank URL shows the
 * error image at once); centerCrop scales the image to fill the view.
 */
fun ImageView.loadImage(url: String?, @DrawableRes placeholder: Int, @DrawableRes error: Int, centerCrop: Boolean) {
    if (url.isNullOrBlank()) {
        Glide.with(this).clear(this)
        setImageResource(error)
        return
    }
    val request = Glide.with(this)
        .load(url)
        .placeholder(placeholder)
        .error(error)
    (if (centerCrop) request.centerCrop() else request).into(this)
}

/**
 * Loads the image at the URL into the view as loadImage does (centre-cropped); with skipCache the
 * image is fetched anew, for a document just uploaded under a URL that may have held another.
 */
@JvmName("loadImageSkippingCache")
fun loadImage(imageView: ImageView, url: String?, @DrawableRes placeholder: Int, @DrawableRes error: Int, skipCache: Boolean) {
    if (!skipCache || url.isNullOrBlank()) {
        imageView.loadImage(url, placeholder, error, true)
        return
    }
    Glide.with(imageView)
        .load(url)
        .placeholder(placeholder)
        .error(error)
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .centerCrop()
        .into(imageView)
}
