/*
 * Drives a profile checklist screen. On creation it loads the checklist, marks the vertical that
 * matches the vertical type it was given, publishes the full model and its active checks, and
 * clears the shared customer-checks flag. It also starts email verification and password change
 * through their use cases. Outcomes come back as one-shot events, failures go through errorEvent,
 * and isLoading stays raised while each call runs.
 */
package ae.velvolix.fragments.validation

import ae.velvolix.R
import ae.velvolix.base.BaseViewModel
import ae.velvolix.fragments.validation.domain.GetProfileChecklist
import ae.velvolix.fragments.validation.domain.PCCheckUIModel
import ae.velvolix.fragments.validation.domain.PCUIModel
import ae.velvolix.fragments.validation.domain.PasswordChangeUseCase
import ae.velvolix.fragments.validation.domain.VerifyEmailUseCase
import ae.velvolix.localization.Country
import ae.velvolix.localization.LocalizationManager
import com.jaltezo.common.events.SingleLiveEvent

import android.os.Bundle

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import unnamed.CustomerChecksGlobalState
import unnamed.LoadingLiveData

class ProfileCompleteViewModel(
    val arguments: Bundle,
    val getProfileChecklist: GetProfileChecklist,
    val verifyEmailUseCase: VerifyEmailUseCase,
    val passwordChangeUseCase: PasswordChangeUseCase,
    val customerChecksGlobalState: CustomerChecksGlobalState,
    private val localeUtils: LocalizationManager
) : BaseViewModel() {

    val checklistData: LoadingLiveData<PCUIModel> = LoadingLiveData()
    val filteredChecks: LoadingLiveData<List<PCCheckUIModel>> = LoadingLiveData()
    val checksData: LoadingLiveData<List<PCCheckUIModel>> = LoadingLiveData()
    val emailVerifiedEvent: SingleLiveEvent<Unit?> = SingleLiveEvent()
    val passwordResetEvent: SingleLiveEvent<Unit?> = SingleLiveEvent()
    /**
     * Defaults to CAR_SHARE when the bundle has no "vertical_type"; it is a var because
     * filterChecks overwrites it.
     */
    var verticalType: VerticalType? = (arguments.getSerializable("vertical_type") ?: VerticalType.CAR_SHARE) as VerticalType
    val scenario: Scenario = (arguments.getSerializable("scenario") ?: Scenario.HOME) as Scenario

    init {
        // Runs after the property initializers above, so verticalType is already set when the
        // response is matched against it.
        fetchItems()
    }

    fun getCountry(): Country = localeUtils.country

    fun fetchItems() {
        isLoading.value = true
        viewModelScope.launch {
            // Any result that is not a PCUIModel is passed unchanged to errorEvent.
            when (val response = getProfileChecklist.execute(this)) {
                is PCUIModel -> {
                    // Example: with CAR_SHARE, the available vertical whose tag equals CAR_SHARE's
                    // value is flagged as checked; if no tag matches, nothing is flagged.
                    val availableVertical = response.availableProgramUIModel?.availableVerticals
                        ?.find { it.tag == verticalType?.value }
                    availableVertical?.isChecked = true
                    checklistData.value = response
                    // checksData holds only the active checks, while checklistData keeps the whole
                    // list for filterChecks to read.
                    checksData.value = response.checks.filter { it.isActive }
                    customerChecksGlobalState.setState(false)
                }

                else -> {
                    errorEvent.emit(response)
                }
            }
            isLoading.value = false
        }
    }

    fun resetPassword(): Job = launch {
        isLoading.value = true

        // Any result other than true is reported with the generic unknown-error string.
        when (passwordChangeUseCase.execute(this)) {
            true -> {
                passwordResetEvent.call()
            }

            else -> {
                errorEvent.emit(R.string.error_unknown)
            }
        }

        isLoading.value = false
    }

    // Switches to car share and keeps only the checks that apply to it
    fun filterChecks() {
        verticalType = VerticalType.CAR_SHARE
        // Publishes null until fetchItems has stored a checklist.
        filteredChecks.setValue(
            checklistData.value?.checks?.filter { it.tags.contains(verticalType?.value) }
        )
    }

    fun verifyEmail(): Job = viewModelScope.launch {
        isLoading.value = true
        val response: VerifyEmailUseCase.VerifyEmailState = verifyEmailUseCase.execute(this)
        if (response.success) {
            emailVerifiedEvent.call()
        } else {
            // On failure the use case's own message goes to errorEvent.
            errorEvent.emit(response.message)
        }
        isLoading.value = false
    }
}
