package unnamed

import android.os.Bundle
import androidx.core.os.bundleOf

/** Fragment-argument and result bundles. */
object BundleFactory {

    /** A bundle of the given key/value pairs (androidx bundleOf: lists of Parcelables become array lists). */
    @JvmStatic
    fun create(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    @JvmStatic
    fun empty(): Bundle = Bundle()
}
