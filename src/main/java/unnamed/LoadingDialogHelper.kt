package unnamed

import ae.velvolix.utils.LoadingDialog
import android.content.Context

/**
 * The app-wide blocking progress dialog (LoadingDialog) under the names the screens use: one
 * dialog at a time, shown over the given context until hidden.
 */
object LoadingDialogHelper {

    /** The helper itself, for callers that reach the dialog through this property. */
    val dialog: LoadingDialogHelper
        get() = this

    @JvmStatic
    fun show(context: Context?) = LoadingDialog.show(context)

    @JvmStatic
    fun showLoading(context: Context?) = LoadingDialog.show(context)

    @JvmStatic
    fun showDialog(context: Context?) = LoadingDialog.show(context)

    @JvmStatic
    fun hide() = LoadingDialog.dismiss()

    @JvmStatic
    fun dismiss() = LoadingDialog.dismiss()

    @JvmStatic
    fun hideLoading() = LoadingDialog.dismiss()

    @JvmStatic
    fun dismissDialog() = LoadingDialog.dismiss()
}
