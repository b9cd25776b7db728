package unnamed

import com.bumptech.glide.load.model.GlideUrl

/**
 * Makes the Glide model for an image URL, so that Glide caches the image under the URL itself.
 */
object ImageUrlFactory {
    fun create(url: String): GlideUrl = GlideUrl(url)
}
