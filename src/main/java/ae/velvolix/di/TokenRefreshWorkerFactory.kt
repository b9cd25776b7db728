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
import unnamed.Timber

/**
 * Factory for TokenRefreshWorker instances.
 * Provides dependencies from Koin.
 */
class TokenRefreshWorkerFactory : Lambda<TokenRefreshWorker>(2), (Scope, ParametersHolder) -> TokenRefreshWorker {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TokenRefreshWorker {
        // Context and WorkerParameters are taken from the scope, not from the parameters holder,
        // so both must be registered there before the worker is built. The logger is resolved as
        // Timber.LogTree.
        return TokenRefreshWorker(
            context = scope.get(Context::class, null, null),
            params = scope.get(WorkerParameters::class, null, null),
            api = scope.get(ApiService::class, null, null),
            pushManager = scope.get(PushNotificationsManager::class, null, null),
            userProvider = scope.get(UserProvider::class, null, null),
            log = scope.get(Timber.LogTree::class, null, null)
        )
    }
}
