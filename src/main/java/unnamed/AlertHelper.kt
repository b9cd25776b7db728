package unnamed

import ae.velvolix.R
import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * Plain error alerts with a single OK button. [showError] takes what screens get as an error (a
 * message, a string resource id, a Throwable or a server answer) and falls back to the generic
 * text when it carries none.
 */
object AlertHelper {

    @JvmStatic
    fun showDefaultError(context: Context) {
        show(context, context.getString(R.string.data_unavail))
    }

    @JvmStatic
    fun showError(context: Context, error: Any?) {
        val text = when (error) {
            is String -> error
            is Int -> context.getString(error)
            is BaseModel -> error.message
            is Throwable -> error.message
            else -> error?.toString()
        }
        show(context, if (text.isNullOrBlank()) context.getString(R.string.data_unavail) else text)
    }

    private fun show(context: Context, message: String) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(true)
            .setPositiveButton(R.string.okay) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
