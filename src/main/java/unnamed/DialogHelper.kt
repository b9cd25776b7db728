package unnamed

import android.content.Context
import android.content.DialogInterface

/**
 * Alert dialogs (through DialogUtils): closed only by a button, never by back or an outside tap.
 * Without a context nothing is shown.
 */
object DialogHelper {

    /** Message and title with OK, which runs onOk, and Cancel when showCancelButton is set. */
    @JvmStatic
    fun showAlert(
        context: Context?,
        message: String,
        title: String,
        showCancelButton: Boolean,
        onOk: DialogInterface.OnClickListener,
    ) {
        if (context != null) DialogUtils.showDialog(context, message, title, showCancelButton, onOk)
    }

    /** Message and title with an OK that just closes the dialog. */
    @JvmStatic
    fun showInfoDialog(context: Context?, message: String, title: String) {
        if (context != null) {
            DialogUtils.showDialog(context, message, title, false, DialogUtils::cancelDialog)
        }
    }

    /** Title and message with OK and Cancel; onClick is run for OK with BUTTON_POSITIVE. */
    @JvmStatic
    fun showConfirmDialog(context: Context?, title: String, message: String, onClick: DialogInterface.OnClickListener) =
        confirm(context, title, message, onClick)

    @JvmStatic
    fun showConfirm(context: Context?, title: String, message: String, onClick: DialogInterface.OnClickListener) =
        confirm(context, title, message, onClick)

    @JvmStatic
    fun showDialog(context: Context?, title: String, message: String, onClick: DialogInterface.OnClickListener) =
        confirm(context, title, message, onClick)

    @JvmStatic
    fun show(context: Context?, title: String, message: String, onClick: DialogInterface.OnClickListener) =
        confirm(context, title, message, onClick)

    private fun confirm(context: Context?, title: String, message: String, onClick: DialogInterface.OnClickListener) {
        if (context != null) DialogUtils.showDialog(context, message, title, true, onClick)
    }
}
