/*
 * Runs a password change in the view model's coroutine scope and keeps isLoading true while it
 * runs. It reports success through a one-shot event and failure by posting error_unknown. It also
 * reports whether the country provider currently returns Country.SA.
 */
package ae.velvolix.fragments.profile

import ae.velvolix.R
import ae.velvolix.base.BaseViewModel
import ae.velvolix.fragments.validation.domain.PasswordChangeUseCase
import ae.velvolix.localization.Country
import ae.velvolix.utils.SingleLiveEvent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.CountryCodeProvider

class ProfileViewModel(
    var passwordChangeUseCase: PasswordChangeUseCase,
    private val countryCodeProvider: CountryCodeProvider
) : BaseViewModel() {
    val events = SingleLiveEvent<Unit>()

    val isSaudiCountry: Boolean
        get() = countryCodeProvider() == Country.SA
    fun changePassword() {
        viewModelScope.launch {
            isLoading.value = true
            // execute receives the launching CoroutineScope, and its Boolean result chooses
            // between the two events.
            if (passwordChangeUseCase.execute(this))
                events.call()
                else
            errorEvent.post(R.string.error_unknown)
            isLoading.value = false
        }
    }
}
