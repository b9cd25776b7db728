/*
 * Sends the device's push token to the server as WorkManager background work. doWork reads the
 * token from the input data, gets the current user from userProvider, builds an update request
 * with the push provider's name, and awaits the API call on the IO dispatcher. A success ends the
 * work, an error asks WorkManager to retry until the attempt limit is reached, and a missing token
 * or user fails at once with a message in the output data.
 */
package ae.velvolix.fcm

import ae.velvolix.lease.datamodel.UpdateFcmTokenRequest
import ae.velvolix.utils.suspend
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.brilaren.extra.PushNotificationsManager
import unnamed.ApiService
import kotlinx.coroutines.Dispatchers
import unnamed.Timber
import unnamed.Resource
import unnamed.UserProvider

class TokenRefreshWorker(
    context: Context,
    params: WorkerParameters,
    private val api: ApiService,
    private val pushManager: PushNotificationsManager,
    private val userProvider: UserProvider,
    private val log: Timber.LogTree
) : CoroutineWorker(context, params) {

    /**
     * WorkManager's runAttemptCount starts at 0, so with 5 the work retries after runs 0 to 4 and
     * fails on the sixth run.
     */
    private val maxAttempts = 5

    override suspend fun doWork(): Result {
        log.verbose("do work...")

        val token = inputData.getString("token")
        log.verbose("push token: $token")

        val user = userProvider()

        // The token is checked before the user, so when both are missing the failure message names
        // only the token.
        val result = when {
            token == null -> failureResult("token is null")
            user == null -> failureResult("user is null")
            else -> {
                val request = UpdateFcmTokenRequest.Companion.fromUser(user, token, pushManager.getProviderName())
                when (api.updateDeviceToken(request).suspend(Dispatchers.IO)) {
                    is Resource.Success -> Result.success()
                    // Retry until the attempt limit is reached, then fail with a message
                    else -> if (runAttemptCount < maxAttempts) Result.retry() else failureResult("failed for $maxAttempts attempts")
                }
            }
        }

        log.verbose("worker result=$result")
        return result
    }

    private fun failureResult(message: String): Result {
        return Result.failure(workDataOf("message" to message))
    }
}
