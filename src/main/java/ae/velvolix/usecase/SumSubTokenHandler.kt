/*
 * Supplies access tokens synchronously, because runBlocking holds the calling thread until the
 * call finishes. generateToken remembers the last non-null type and level, then calls the matching
 * flow or action token endpoint. onTokenExpired repeats that call with the remembered values.
 */
package ae.velvolix.usecase

import ae.velvolix.utils.executeApiCall
import com.ixrevan.sns.core.data.listener.TokenExpirationHandler
import kotlinx.coroutines.runBlocking
import unnamed.ApiResult
import unnamed.UaePassApi

/**
 * Calls the API to generate a new token
 */
class SumSubTokenHandler(private val api:UaePassApi) : TokenExpirationHandler {

    /**
     * These persist across calls so that onTokenExpired, which passes no arguments, reuses the
     * last type and level.
     */
    private var type:SumSubType? = null
    private var level:String? = null

    public fun generateToken(type: SumSubType? = null, level:String? = null):String? {
        return runBlocking {
            if(type != null) this@SumSubTokenHandler.type = type
            if(level != null) this@SumSubTokenHandler.level = level
            // If neither value has ever been set, this returns null without making any API call.
            if(this@SumSubTokenHandler.type == null && this@SumSubTokenHandler.level == null) return@runBlocking null

            val request = SumSubTokenRequest(this@SumSubTokenHandler.level)
            // A level with no type has no request to make,
            // so it yields a null token.
            val source = when (this@SumSubTokenHandler.type) {
                SumSubType.FLOW -> api.getSumSubFlowToken(request)
                SumSubType.ACTION -> api.getSumSubActionToken(request)
                else -> return@runBlocking null
            }

            // Any exception or non-Success result becomes a null token instead of propagating.
            try {
                source.executeApiCall()
                    .run { if(this is ApiResult.Success) value.data.accessToken else null }
            } catch (e: Exception) { null }
        }
    }

    override fun onTokenExpired(): String? {
        return generateToken()
    }
}
