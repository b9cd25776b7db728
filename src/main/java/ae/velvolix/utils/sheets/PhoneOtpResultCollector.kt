/*
 * Handles the reply to a request for a new phone code. On success it hides the resend link, shows
 * and restarts the countdown, shows the configured "code sent" text and clears the entry; on
 * failure it shows the server message or data_unavail.
 */
package ae.velvolix.utils.sheets

import ae.velvolix.R
import ae.velvolix.datamodel.PhoneNumberOtpResponse

import android.view.View

import kotlinx.coroutines.flow.FlowCollector

import unnamed.RemoteConfigReader
import unnamed.ToastHelper

class PhoneOtpResultCollector(
    private val sheet: VerifyOtpBottomSheet
) : FlowCollector<PhoneNumberOtpResponse> {

    override suspend fun emit(value: PhoneNumberOtpResponse) {
        if (value.isSuccess) {
            sheet.mBinding.resendOtpText.visibility = View.GONE
            sheet.mBinding.resendTimerText.visibility = View.VISIBLE
            sheet.startResendCountdown()
            ToastHelper.showErrorMessage(RemoteConfigReader.INSTANCE.otpContentData.otpSentMessage)
            sheet.mBinding.otpView.setOTP("")
        } else {
            if (value.error.message == null) {
                value.error.message = sheet.getString(R.string.data_unavail)
            }
            ToastHelper.showErrorMessage(value.error.message)
        }
        // Runs after both branches and ends the spinner shown by onResendClicked.
        sheet.mBinding.progressBar.visibility = View.GONE
    }
}
