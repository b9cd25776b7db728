package unnamed

import androidx.annotation.DrawableRes

/**
 * One side of the vehicle to photograph at a P2P hand-over: its label, the key the side is known
 * by ("front_left", ...), the placeholder drawable shown until a photo is taken, and the name the
 * server gave the uploaded photo (blank until then).
 */
data class VehicleImage(
    val title: String?,
    val key: String,
    @DrawableRes val placeholder: Int,
    var imageName: String?
)
