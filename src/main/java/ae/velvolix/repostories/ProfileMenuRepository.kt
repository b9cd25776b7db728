/*
 * Exposes three profile-related data source calls as cold flows. Each call runs only when its flow
 * is collected and emits one value. The methods share no state besides the data source, so they
 * can be called in any order.
 */
package ae.velvolix.repostories

import ae.velvolix.datamodel.ProfileMenuResponse
import ae.velvolix.datamodel.nimbus.HomeBanner
import ae.velvolix.datamodel.nimbus.InProgressDocBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import unnamed.ProfileRepository
import unnamed.ProfileVerificationResponse

/**
 * Retrieves profile data as flows; a failed request emits a response carrying the error message.
 */
class ProfileMenuRepository(private val profileDatasource: ProfileRepository) {

    fun getProfileMenuData():Flow<ProfileMenuResponse?> = flow {
        emit(profileDatasource.fetchProfileMenu())
    }.catch {
        // The exception message may be null, so this fallback response can carry no text;
        // collectors receive it as a normal emission rather than a failure.
        emit(ProfileMenuResponse(it.message))
    }

    fun getProfileVerificationData(): Flow<ProfileVerificationResponse?> = flow {
        emit(profileDatasource.fetchSettings())
    }.catch {
        emit(ProfileVerificationResponse(it.message))
    }

    fun sendJourneyIDtoServer(journeyId:InProgressDocBody): Flow<HomeBanner?> = flow {
        emit(profileDatasource.fetchHomeBanner(journeyId))
    }.catch {
        emit(HomeBanner(it.message))
    }

}
