package unnamed

import android.content.Context
import android.content.DialogInterface

/**
 * Shows an alert with the message and title. OK runs onOk (by default it just closes the dialog);
 * with cancellable set a Cancel button is added as well.
 */
fun Context.showAlert(
    message: String,
    title: String,
    cancellable: Boolean = false,
    onOk: (DialogInterface, Int) -> Unit = { dialog, _ -> dialog.dismiss() },
) = DialogHelper.showAlert(this, message, title, cancellable) { dialog, which -> onOk(dialog, which) }
