/*
 * Answers a 401 by refreshing the token and retrying the request with a new Authorization header,
 * but only while a user is logged in and a refresh token is stored. Returning null makes OkHttp
 * stop and deliver the 401 as is.
 */
package ae.velvolix.api

import ae.velvolix.usecase.TokenRefreshUseCase
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.SessionCache
import unnamed.UserProvider

@Suppress("BlockingMethodInNonBlockingContext")
class TokenAuthenticator(
    private val prefsRepo: SessionCache,
    private val userProvider: UserProvider,
) : Authenticator, KoinComponent {

    /**
     * Resolved lazily from Koin on first use instead of through the constructor.
     */
    private val refreshUseCase: TokenRefreshUseCase by inject()

    /**
     * The lock makes concurrent 401s run their refreshes one after another, not at once.
     */
    override fun authenticate(route: Route?, response: Response): Request? = synchronized(this) {
        if (userProvider.isLoggedIn() && prefsRepo.authorization?.refreshToken.isNullOrBlank().not())
            // runBlocking holds the OkHttp thread until the suspending refresh finishes.
            runBlocking {
                refreshUseCase.refreshToken().let { result ->
                    if (result.isSuccess()) {
                        // The access token is read from prefsRepo after the refresh, not from the
                        // result.
                        response.request.newBuilder()
                            .header("Authorization", "Bearer " + prefsRepo.authorization?.accessToken)
                            .build()
                    } else {
                        null
                    }
                }
            }
        else
            null
    }
}
