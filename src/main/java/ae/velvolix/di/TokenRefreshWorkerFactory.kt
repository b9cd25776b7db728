package ae.velvolix.di

import ae.velvolix.fcm.TokenRefreshWorker

import android.content.Context

import androidx.work.WorkerParameters
import androidx.work.ListenableWorker

import com.brilaren.extra.PushNotificationsManager

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import unnamed.ApiService
import unnamed.UserProvider
import unnamed.Logger2

/**
 * Factory for TokenRefreshWorker instances.
 * Provides dependencies from Koin.
 */
class TokenRefreshWorkerFactory : Lambda<ListenableWorker>(2), (Scope, ParametersHolder) -> ListenableWorker {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ListenableWorker {
        // Context and WorkerParameters are taken from the scope, not from the parameters holder,
        // so both must be registered there before the worker is built. The logger is resolved as
        // Logger2.Delegate.
        return TokenRefreshWorker(
            context = scope.get(Context::class, null, null),
            workerParams = scope.get(WorkerParameters::class, null, null),
            apiService = scope.get(ApiService::class, null, null),
            pushNotificationsManager = scope.get(PushNotificationsManager::class, null, null),
            userProvider = scope.get(UserProvider::class, null, null),
            logger = scope.get(Logger2.Delegate::class, null, null)
        )
    }
}
