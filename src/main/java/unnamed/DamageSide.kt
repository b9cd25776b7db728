package unnamed

/**
 * One side of the car on the damage report: its label, the key the backend files the photo under,
 * the outline drawable shown until a photo is taken, and the URL of the uploaded photo ("" until
 * then).
 */
class DamageSide(val name: String?, val key: String, val imageRes: Int, private var imageUrl: String) : BoardingAnswer {

    override fun getImageUrl(): String = imageUrl

    /** A null URL (failed upload) leaves the side without a photo. */
    override fun setImageUrl(url: String?) {
        imageUrl = url.orEmpty()
    }

    fun hasImage(): Boolean = imageUrl.isNotBlank()
}
