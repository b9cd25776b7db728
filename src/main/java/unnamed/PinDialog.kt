package unnamed

import ae.velvolix.R
import android.app.Activity
import android.content.DialogInterface
import android.text.InputType
import android.view.Gravity
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

/**
 * Asks for the unlock PIN the backend sent for a reservation. Submit hands the typed PIN to
 * [Listener.onPinEntered]; the neutral button asks for a new PIN through
 * [Listener.onResendRequested]. The dialog is closed only by its buttons.
 */
class PinDialog(private val activity: Activity) {

    interface Listener {
        fun onResendRequested()

        fun onPinEntered(pin: String)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun show() {
        val input = EditText(activity).apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            gravity = Gravity.CENTER
            setSingleLine()
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.app_name)
            .setView(input)
            .setCancelable(false)
            .setPositiveButton(R.string.submit) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                listener?.onPinEntered(input.text.toString().trim())
            }
            .setNeutralButton("Resend") { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                listener?.onResendRequested()
            }
            .setNegativeButton(android.R.string.cancel) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .show()
    }
}
