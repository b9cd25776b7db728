package unnamed

import ae.velvolix.R
import ae.velvolix.datamodel.nimbus.User
import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * Shows the personal details edited on the profile (name, phone, date of birth, gender,
 * nationality) for the customer to confirm. Confirm sends them (ProfileUpdateRequest) and reports
 * whether the backend saved them, so that the screen reads them back from the session; cancel
 * sends nothing and reports false. The second value is the update's HTTP status (0 when nothing
 * was answered or sent).
 */
class UserConfirmationDialog(
    private val activity: Activity,
    private val callback: (allow: Boolean, resultCode: Int) -> Unit,
) {

    fun show(user: User) {
        val customer = user.customer
        val gender = activity.getString(if (customer?.gender == "M") R.string.reg_wizard_male else R.string.reg_wizard_female)
        val details = listOf(
            R.string.reg_wizard_first_name to customer?.firstName,
            R.string.reg_wizard_last_name to customer?.lastName,
            R.string.phone_verify_hint to "${customer?.phoneCode.orEmpty()} ${customer?.phoneNumber.orEmpty()}".trim(),
            R.string.reg_wizard_date_of_birth to AppUtils.toDisplayFormat(customer?.dateOfBirth),
            R.string.profile10c_gender to gender,
            R.string.reg_wizard_nationality to customer?.nationality,
        ).joinToString("\n") { (label, value) -> "${activity.getString(label)}: ${value.orEmpty()}" }
        AlertDialog.Builder(activity)
            .setTitle(R.string.profile10c_confirm_details)
            .setMessage(details)
            .setCancelable(false)
            .setPositiveButton(R.string.confirm) { dialog, _ ->
                dialog.dismiss()
                ProfileUpdateRequest(activity) { success, statusCode -> callback(success, statusCode) }.submit(user)
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
                callback(false, 0)
            }
            .show()
    }
}
