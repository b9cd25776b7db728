/*
 * Handles the reply to checking a phone code. On success it calls onActionDone(true) and closes
 * the sheet; on failure it shows an error under the entry.
 */
package ae.velvolix.utils.sheets

import ae.velvolix.R

import android.view.View

import kotlinx.coroutines.flow.FlowCollector

import unnamed.BaseModel

class PhoneVerifyResultCollector(
    private val sheet: VerifyOtpBottomSheet
) : FlowCollector<BaseModel> {
    override suspend fun emit(value: BaseModel) {
        if (value.isSuccess) {
            sheet.onActionDone(true)
            // Uses plain dismiss() only while the fragment is attached and its state is unsaved;
            // otherwise it dismisses allowing state loss on the UI thread, or not at all when
            // activity is null.
            if (sheet.isAdded && !sheet.isStateSaved) {
                sheet.dismiss()
            } else {
                sheet.activity?.runOnUiThread { sheet.dismissAllowingStateLoss() }
            }
        } else {
            if (value.message == null) {
                value.message = sheet.getString(R.string.data_unavail)
            }
            // Any message containing "HTTP" is replaced with the generic data_unavail text; other
            // messages are shown unchanged.
            if (value.message.contains("HTTP")) {
                sheet.showError(sheet.getString(R.string.data_unavail))
            } else {
                sheet.showError(value.message)
            }
            // Hides the spinner on every failure.
            sheet.mBinding.progressBar.visibility = View.GONE
        }
    }
}
