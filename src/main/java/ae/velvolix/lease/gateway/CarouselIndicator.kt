package ae.velvolix.lease.gateway

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

class CarouselIndicator : LinearLayout {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    /**
     * Only the attribute constructor exists, so this view is built from layout XML.
     */
    constructor(context: Context, attrs: AttributeSet): super(context, attrs)
}
