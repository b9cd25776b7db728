package unnamed

import ae.velvolix.datamodel.OutstandingBalance
import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * The outstanding-balance dialog of the home banner: the balance's title and description with two
 * buttons. onButton receives the tag of the tapped button, "btnTryAgain" (settle the balance now)
 * or "btnChangePayment" (pick another payment method); the dialog closes either way.
 */
object OutstandingBalanceDialog {

    const val TAG_TRY_AGAIN = "btnTryAgain"
    const val TAG_CHANGE_PAYMENT = "btnChangePayment"

    @JvmStatic
    fun show(context: Context, balance: OutstandingBalance, onButton: (String) -> Unit): AlertDialog {
        val message = listOfNotNull(balance.description, balance.balance).joinToString("\n")
        return AlertDialog.Builder(context)
            .setTitle(balance.title)
            .setMessage(message)
            .setPositiveButton(balance.tryAgainCta ?: context.getString(android.R.string.ok)) { dialog, _ ->
                dialog.dismiss()
                onButton(TAG_TRY_AGAIN)
            }
            .setNegativeButton(balance.changePaymentMethodCta ?: context.getString(android.R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
                onButton(TAG_CHANGE_PAYMENT)
            }
            .show()
    }
}
