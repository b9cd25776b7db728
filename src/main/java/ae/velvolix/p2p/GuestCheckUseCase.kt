/*
 * Looks up the signed-in customer's P2P authorization state and reports it as a guest check result
 * through a callback. The work runs in a coroutine launched on the caller's scope, and the
 * returned Job lets the caller cancel it.
 */
package ae.velvolix.p2p

import ae.velvolix.p2p.model.P2PAuthorizationState
import ae.velvolix.utils.executeApiCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ApiResult
import unnamed.GuestCheckState
import unnamed.Timber
import unnamed.UaePassApi
import unnamed.UserProvider

class GuestCheckUseCase(
    private val log: Timber.LogTree,
    private val userProvider: UserProvider,
    private val api: UaePassApi
) {
    fun launchCheck(
        scope: CoroutineScope,
        onResult: (GuestCheckState) -> Unit): Job {

        return scope.launch {
            // If there is no user, customer or id, the exception is thrown inside the coroutine.
            // It goes to the scope's exception handling, and onResult is not called.
            val customerId = userProvider.invoke()?.customer?.id
                ?: throw IllegalStateException("user must login")
            executeApiCall(api.getP2PAuthorizationState(customerId)).also {
                if (it is ApiResult.Success) {
                    // ACCEPTED and STARTED both map to Authorized. A null payload or state, or any
                    // other state, falls through to Unknown.
                    val guestState = when (it.data.data?.state) {
                        P2PAuthorizationState.State.ACCEPTED,
                        P2PAuthorizationState.State.STARTED -> GuestCheckState.Authorized
                        P2PAuthorizationState.State.REJECTED -> GuestCheckState.Rejected
                        P2PAuthorizationState.State.VOIDED -> GuestCheckState.Voided
                        else -> GuestCheckState.Unknown
                    }

                    onResult(guestState)
                } else {
                    // Any result other than Success is reported as Error, carrying that result's
                    // error message.
                    onResult(GuestCheckState.Error(it.errorMessage()))
                }
            }
        }
    }
}
