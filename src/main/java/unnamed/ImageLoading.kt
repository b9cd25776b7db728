package unnamed

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads the image at the URL into the view with Glide, showing the placeholder while it loads and
 * the error drawable if it fails; a null or blank URL shows the error drawable at once.
 */
fun ImageView.loadImage(url: String?, placeholder: Drawable?, error: Drawable?) {
    if (url.isNullOrBlank()) {
        Glide.with(this).clear(this)
        setImageDrawable(error)
        return
    }
    Glide.with(this)
        .load(url)
        .placeholder(placeholder)
        .error(error)
        .into(this)
}
