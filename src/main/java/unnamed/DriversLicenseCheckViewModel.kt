package unnamed

import ae.velvolix.base.BaseViewModel
import ae.velvolix.datamodel.nimbus.ProfileDetail
import ae.velvolix.usecase.SumSubType
import androidx.lifecycle.SavedStateHandle

/**
 * Backs the driving-licence check: the screen's arguments carry the profile detail ("model_item")
 * of the documents check. Its question is the screen title, its type names the SumSub token type,
 * and its resident and tourist entries are the SumSub levels for the two answers.
 */
class DriversLicenseCheckViewModel(state: SavedStateHandle) : BaseViewModel() {

    val profile: ProfileDetail? = state.get<ProfileDetail>(KEY_PROFILE)

    val title: String = profile?.question.orEmpty()

    fun sumSubType(): SumSubType? = profile?.type?.let { SumSubType.fromType(it) }

    fun residentLevel(): String? = profile?.resident

    fun touristLevel(): String? = profile?.tourist

    companion object {
        const val KEY_PROFILE = "model_item"
    }
}
