/*
 * Holds the bank-detail form fields, validates them and sends an update through api. submit stops
 * at the first failure and emits a string resource: blank branch or bank name first, then an IBAN
 * that does not match. Only when both checks pass does it launch the call. closeEvent then tells
 * the fragment to finish.
 */
package ae.velvolix.p2p.profile

import ae.velvolix.R
import ae.velvolix.base.BaseViewModel
import ae.velvolix.p2p.model.BankDetailRequest
import ae.velvolix.utils.SingleLiveEvent
import kotlinx.coroutines.launch
import unnamed.CountryCodeProvider
import unnamed.IbanFormatter
import unnamed.LoadingLiveData
import unnamed.Timber
import unnamed.UaePassApi
import unnamed.UserProvider
import ae.velvolix.utils.requireValue

class BankDetailViewModel(
    private val api: UaePassApi,
    private val userProvider: UserProvider,
    private val countryCodeProvider: CountryCodeProvider,
    private val log: Timber.LogTree
) : BaseViewModel() {

    val closeEvent = SingleLiveEvent<Unit>()
    val iban = LoadingLiveData("")
    val branchName = LoadingLiveData("")
    val bankName = LoadingLiveData("")

    /**
     * Validation runs on the raw iban text. IbanFormatter is applied only to the value that is
     * sent.
     */
    fun isIbanValid() = iban.requireValue().matches(Regex(IbanTextWatcher.ibanPattern()))

    private fun buildRequestData(): BankDetailRequest {
        // If there is no user or login, error throws IllegalStateException inside the launched
        // coroutine.
        val email = userProvider()?.customer?.login ?: error("login required")
        val emirates = countryCodeProvider().toString()
        val iban = iban.requireValue().let { IbanFormatter.format(it) }
        // The account holder name comes from the bankName field.
        val accountHolderName = bankName.requireValue().trim()
        val branch = branchName.requireValue().trim()
        return BankDetailRequest(email, emirates, iban, accountHolderName, branch)
    }

    private fun launchSubmit() = launch {
        withProgress {
            executeCall(api.updateBankDetail(buildRequestData()))
            // Fires only after executeCall returns, so the screen closes once the update has
            // completed.
            closeEvent.call()
        }
    }

    fun submit() {
        // A field holding only spaces, such as "  ", counts as blank and is rejected.
        if (branchName.requireValue().isBlank() || bankName.requireValue().isBlank()) {
            errorEvent.emit(R.string.err_fill_vehicle_detail)
            return
        }
        if (!isIbanValid()) {
            errorEvent.emit(R.string.err_invalid_iban)
            return
        }
        launchSubmit()
    }
}
