package unnamed

import android.content.Context
import ae.velvolix.utils.genericToast as showGenericToast
import ae.velvolix.utils.toggleProgress as showProgress

/** See ae.velvolix.utils.genericToast: text, a string id, an exception or null as a toast. */
fun Context?.genericToast(message: Any?) = showGenericToast(message)

/** See ae.velvolix.utils.toggleProgress: the progress dialog on for true, off otherwise. */
fun Context?.toggleProgress(show: Boolean?) = showProgress(show)
