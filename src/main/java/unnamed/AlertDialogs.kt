package unnamed

import android.content.Context
import android.content.DialogInterface
import ae.velvolix.R

/**
 * A confirm dialog with the app name as title (see DialogHelper.showAlert): OK runs
 * onPositiveButtonClick; positiveButtonText set means the dialog also offers Cancel, so the user
 * can decline.
 */
object AlertDialogs {

    @JvmStatic
    fun show(
        context: Context,
        message: String,
        title: String = context.getString(R.string.app_name),
        positiveButtonText: Boolean = false,
        onPositiveButtonClick: (DialogInterface, Int) -> Unit = { dialog, _ -> dialog.dismiss() }
    ) {
        DialogHelper.showAlert(context, message, title, positiveButtonText, DialogInterface.OnClickListener(onPositiveButtonClick))
    }
}
