/*
 * Handles the reply to checking an email code. On success it reports true through onActionDone and
 * closes the sheet; on failure it shows an error under the entry and hides the spinner.
 */
package ae.velvolix.utils.sheets

import ae.velvolix.R
import ae.velvolix.datamodel.SendOtpResponse

import android.view.View

import kotlinx.coroutines.flow.FlowCollector

import unnamed.RemoteConfigReader

class EmailVerifyResultCollector(
    private val sheet: VerifyOtpBottomSheet
) : FlowCollector<SendOtpResponse> {

    override suspend fun emit(value: SendOtpResponse) {
        if (value.isSuccess) {
            sheet.onActionDone(true)
            // Plain dismiss() is used only while the fragment is attached and its state is
            // unsaved. Otherwise dismissAllowingStateLoss runs on the UI thread, and nothing is
            // dismissed when activity is null.
            if (sheet.isAdded && !sheet.isStateSaved) {
                sheet.dismiss()
            } else {
                sheet.activity?.runOnUiThread {
                    sheet.dismissAllowingStateLoss()
                }
            }
        } else {
            if (value.error.message == null) {
                value.error.message = sheet.getString(R.string.data_unavail)
            }
            // Messages are chosen in this order: any text containing "HTTP" (case-sensitive)
            // becomes the generic data_unavail string, error codes 26 or 24 show the configured
            // incorrect-OTP text, and anything else is shown as sent.
            if (value.error.message.contains("HTTP")) {
                sheet.showError(sheet.getString(R.string.data_unavail))
            } else if (value.error.code == 26 || value.error.code == 24) {
                sheet.showError(RemoteConfigReader.INSTANCE.otpContentData.incorrectOtpMessage)
            } else {
                sheet.showError(value.error.message)
            }
            sheet.mBinding.progressBar.visibility = View.GONE
        }
    }
}
