/*
 * Gets the Firebase messaging token, registers it with Appboy and reports it as a TokenResult
 * tagged with the provider name. It does this either by suspending (fetchToken) or through a
 * callback (requestToken), and both paths register the token before reporting success.
 */
package com.brilaren.extra

import com.appboy.Appboy
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await
import unnamed.TokenResult

class PushNotificationsManager(
    val appboy: Appboy,
) {

    fun getProviderName(): String = "GCM"

    suspend fun fetchToken(): TokenResult {
        // An exception from fetching the token or from Appboy registration is returned as Failure
        // instead of being thrown.
        return try {
            val token = FirebaseMessaging.getInstance().token.await()
            appboy.registerAppboyPushMessages(token)
            TokenResult.Success(token, getProviderName())
        } catch (e: Exception) {
            TokenResult.Failure(e)
        }
    }

    fun requestToken(callback: (TokenResult) -> Unit) {
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { handleToken(callback, it) }
            .addOnFailureListener { notifyFailure(callback, it) }
    }

    private fun handleToken(callback: (TokenResult) -> Unit, token: String) {
        appboy.registerAppboyPushMessages(token)
        callback(TokenResult.Success(token, getProviderName()))
    }

    /**
     * On this path nothing is registered with Appboy.
     */
    private fun notifyFailure(callback: (TokenResult) -> Unit, exception: Exception) {
        callback(TokenResult.Failure(exception))
    }
}
