package unnamed

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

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
