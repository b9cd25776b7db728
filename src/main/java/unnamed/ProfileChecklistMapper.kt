package unnamed

import ae.velvolix.datamodel.ProfileValidationResponse
import ae.velvolix.fragments.validation.VerticalType
import ae.velvolix.fragments.validation.domain.AvailableProgramUIModel
import ae.velvolix.fragments.validation.domain.PCCheckUIModel
import ae.velvolix.fragments.validation.domain.PCUIModel
import ae.velvolix.fragments.validation.domain.ProfileDataUIModel

/**
 * Turns the profile/validations answer into the checklist screen's model: one check per checklist
 * entry (its texts flattened in), the programs the customer can pick, and the profile header
 * (full name, e-mail, picture and credits). Missing parts become empty values.
 */
class ProfileChecklistMapper {

    fun map(response: ProfileValidationResponse): PCUIModel {
        val data = response.data
        val checks = data?.checkList.orEmpty().map { check ->
            val tags = check.tags.orEmpty()
            PCCheckUIModel(
                check.status.orEmpty(),
                check.isActive,
                check.code.orEmpty(),
                check.texts?.title.orEmpty(),
                check.texts?.description.orEmpty(),
                check.texts?.label.orEmpty(),
                tags,
                // A check tagged with every vertical applies whatever the customer picks.
                VerticalType.values().all { tags.contains(it.value) },
                check.link,
                check.data,
                check.event,
                check.eventToken,
            )
        }
        val profile = data?.profileData
        val fullName = listOfNotNull(profile?.firstName, profile?.lastName)
            .filter { it.isNotBlank() }
            .joinToString(" ")
        val profileData = ProfileDataUIModel(
            fullName,
            profile?.email.orEmpty(),
            profile?.imageUrl.orEmpty(),
            profile?.credits?.currency.orEmpty(),
            profile?.credits?.amount.orEmpty(),
        )
        return PCUIModel(checks, AvailableProgramUIModel(data?.availableVerticals), profileData)
    }
}
