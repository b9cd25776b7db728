package unnamed

import android.widget.TextView
import androidx.annotation.DrawableRes

/** Puts the drawable at the start of the text (before it, mirrored in right-to-left layouts). */
fun TextView.setDrawableRes(@DrawableRes drawableRes: Int) =
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
