/*
 * Decides whether the banner shows. After running profileRepo, it returns true only when the
 * stored country code is not "SA" and MainActivity holds a current reservation whose product type
 * is not "monthly_unlimited".
 */
package ae.velvolix.fragments.profile

import ae.velvolix.activity.MainActivity
import ae.velvolix.api.nimbus.ProfileUseCase
import ae.velvolix.datamodel.nimbus.CurrentReservation
import unnamed.Logging.Logger
import unnamed.PrefsStore

class CheckParkingEligibilityUseCase(
  private val log: Logger,
  private val profileRepo: ProfileUseCase,
){
  suspend operator fun invoke(): Boolean {
    profileRepo()

    var reservationToShow: CurrentReservation? = MainActivity.currentReservation

    val bannerHidden = PrefsStore.getString("countryCode") == "SA" ||
        reservationToShow == null ||
        reservationToShow.productTypeCode == "monthly_unlimited"

    return !bannerHidden
  }
}
