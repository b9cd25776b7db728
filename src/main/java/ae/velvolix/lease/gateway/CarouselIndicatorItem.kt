/*
 * Pairs a title with an optional, mutable bitmap image.
 */
package ae.velvolix.lease.gateway

import android.graphics.Bitmap

data class CarouselIndicatorItem(
    var title : String,
    var image : Bitmap?
)
