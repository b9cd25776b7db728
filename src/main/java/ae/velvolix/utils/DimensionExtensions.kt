package ae.velvolix.utils

import android.content.res.Resources

/** This many dp in pixels of the current display, rounded. */
fun Int.toPx(): Int = Math.round(this * Resources.getSystem().displayMetrics.density)
