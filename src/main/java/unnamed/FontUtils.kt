package unnamed

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

/** The app's fonts by resource id. */
object FontUtils {

    /** The font, or the default typeface when it cannot be loaded. */
    @JvmStatic
    fun getFont(context: Context, @FontRes font: Int): Typeface =
        ResourcesCompat.getFont(context, font) ?: Typeface.DEFAULT
}
