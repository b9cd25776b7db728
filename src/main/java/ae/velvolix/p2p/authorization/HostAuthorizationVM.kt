/*
 * Turns host actions into API calls: every handler except confirmCustomerChecks launches a
 * coroutine that, inside withProgress, passes the matching UaePassApi endpoint and a fresh
 * createRequest() result to submitUserAction. confirmCustomerChecks runs synchronously and writes
 * to the shared CustomerChecksGlobalState instead.
 */
package ae.velvolix.p2p.authorization

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.CustomerChecksGlobalState
import unnamed.Logging
import unnamed.UaePassApi
import unnamed.UserProvider

class HostAuthorizationVM(
    savedState: SavedStateHandle,
    override val api: UaePassApi,
    override val userProvider: UserProvider,
    override val logger: Logging.Logger,
    val customerChecksGlobalState: CustomerChecksGlobalState,
): BaseAuthorizationVM(savedState) {

    /**
     * Returning the Job lets callers wait for or cancel the submission; the other API-backed
     * handlers below work the same way.
     */
    fun onAccept(): Job = launch {
        withProgress {
            submitUserAction(api::manualAuthorizationAccept, createRequest())
        }
    }

    fun confirmCustomerChecks() {
        // The state is only ever set to true here; nothing in this class sets it back to false.
        customerChecksGlobalState.setState(true)
    }

    fun onDone(): Job = launch {
        withProgress {
            submitUserAction(api::manualAuthorizationStarted, createRequest())
        }
    }

    fun onProfileAdded(): Job = launch {
        withProgress {
            submitUserAction(api::manualAuthorizationSubmitted, createRequest())
        }
    }

    fun onRegenerate(): Job = launch {
        withProgress {
            submitUserAction(api::manualAuthorizationOtpExpired, createRequest())
        }
    }

    fun onReject(): Job = launch {
        withProgress {
            submitUserAction(api::manualAuthorizationReject, createRequest())
        }
    }
}
