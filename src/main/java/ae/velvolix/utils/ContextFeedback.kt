package ae.velvolix.utils

import android.content.Context

/**
 * Shows a message as a toast: text, a string resource id, an exception (as a network or server
 * message) or null (the generic "data unavailable" text). Without a context nothing is shown.
 */
fun Context?.genericToast(message: Any?) {
    this?.showMessage(message)
}

/** Shows the app-wide progress dialog for true and hides it for false or null. */
fun Context?.toggleProgress(show: Boolean?) {
    if (show == true) LoadingDialog.show(this) else LoadingDialog.dismiss()
}
