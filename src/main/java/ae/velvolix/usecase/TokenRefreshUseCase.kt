/*
 * Refreshes the stored session credential. The refresh token comes from SessionCache, and the
 * leasing config's authMigrationEnabled flag picks the endpoint. A successful response is merged
 * into the stored credential and saved. Each outcome is returned as a RefreshOutcome, and failed
 * calls carry their message.
 */
package ae.velvolix.usecase

import ae.velvolix.utils.awaitResult
import unnamed.ApiService
import unnamed.Resource
import unnamed.SessionCache

class TokenRefreshUseCase(
    private val api: ApiService,
    private val prefsRepo: SessionCache,
) {
    suspend fun refreshToken(): RefreshOutcome {
        // A missing credential or refresh token fails at once, before any request is sent.
        val refreshToken = prefsRepo.getAuthorization()?.refreshToken
            ?: return RefreshOutcome(success = false)
        val request = RefreshTokenRequest(/* refreshToken = */ refreshToken)
        val result =
            (if (prefsRepo.getLeasingConfig().authMigrationEnabled) api.refreshFusionAuthToken(request) else api.refreshAuthToken(request)).awaitResult()

        return when (result) {
            is Resource.Success -> {
                // Read again after the await. If the credential was cleared while
                // the request was in flight, this fails without saving anything.
                val existingCredential = prefsRepo.getAuthorization()
                    ?: return RefreshOutcome(success = false)
                // The copy takes token and refreshToken from the response and keeps expiresIn,
                // tokenType, userId and provider from the credential re-read after the await.
                val updatedCredential = existingCredential.copy(
                    /* accessToken = */ result.data.token,
                    existingCredential.expiresIn,
                    /* refreshToken = */ result.data.refreshToken,
                    existingCredential.tokenType,
                    existingCredential.userId,
                    existingCredential.provider,
                )
                prefsRepo.saveAuthorization(updatedCredential)
                RefreshOutcome(success = true, null)
            }
            else -> RefreshOutcome(false,result.message)
        }
    }
}
