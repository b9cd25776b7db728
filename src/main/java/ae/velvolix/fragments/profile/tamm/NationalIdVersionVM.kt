/*
 * Sends the new national ID version to the profile API, then copies it into the cached session
 * user and fires a one-shot event the screen uses to confirm and navigate.
 */
package ae.velvolix.fragments.profile.tamm

import ae.velvolix.api.nimbus.UpdateProfileRequest
import ae.velvolix.base.BaseViewModel
import com.jaltezo.common.events.SingleLiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.SessionManager
import unnamed.UaePassApi

class NationalIdVersionVM(private val api: UaePassApi) : BaseViewModel() {

  val updateEvent = SingleLiveEvent<Unit?>()

  fun updateNationIdVersion(versionNum: String): Job =
    launch {
      withProgress {
        executeCall(api.updateProfile(request = UpdateProfileRequest(versionNum)))
        val user = SessionManager.getInstance().getUser()
        // With no cached user the local copy is skipped, but the event still fires.
        if (user != null) {
          user.getCustomer()?.getCustomerInfo()?.nationalIdVersion = versionNum
          SessionManager.getInstance().saveUser(user)
        }
        updateEvent.call()
      }
    }
}
