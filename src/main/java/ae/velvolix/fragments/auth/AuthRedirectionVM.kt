/*
 * Reads the redirect URL from the arguments and emits it once at creation through a single-event
 * LiveData exposed read-only. refreshToken runs the token refresh use case under withProgress and
 * only logs the outcome.
 */
package ae.velvolix.fragments.auth

import ae.velvolix.base.BaseViewModel
import ae.velvolix.usecase.TokenRefreshUseCase
import android.os.Bundle
import androidx.lifecycle.LiveData
import kotlinx.coroutines.launch
import unnamed.Timber
import unnamed.SingleEventLiveData

class AuthRedirectionVM(
    private val args: Bundle,
    private val tokenRefreshUseCase: TokenRefreshUseCase
) : BaseViewModel() {

    private val redirectUrlState = SingleEventLiveData<String>()

    val redirectUrl: LiveData<String>
        get() = redirectUrlState

    init {
        // error throws IllegalStateException when the key is absent or null, so construction
        // fails.
        val url = args.getString("redirect_uri")
            ?: error("url needed")
        redirectUrlState.emit(url)
    }

    fun refreshToken() = launch {
        withProgress {
            val result = tokenRefreshUseCase.refreshToken()
            if (result.isSuccess()) {
                Timber.FOREST.info("Token refreshed")
            } else {
                Timber.FOREST.info("Token revoked")
            }
        }
    }
}
