package unnamed

import android.content.Context
import ae.velvolix.utils.genericToast as showGenericToast

/** Shows the generic "data unavailable" error toast (see ae.velvolix.utils.genericToast with null). */
fun Context?.showDefaultError() = showGenericToast(null)
